package ellazo;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of items in a tree: the root's children are shown, and after each expanded item its own
 * children. Setting an item's children or expanding it shows the new rows; the subclass tells
 * which rows are the same item and which show the same content, so unchanged rows stay.
 */
public abstract class ExpandableItemAdapter extends RecyclerView.Adapter<ExpandableItemAdapter.ItemViewHolder> {

    private Item root;
    private List<Item> shown = Collections.emptyList();

    public final void setRootItem(Item root) {
        this.root = root;
        root.adapter = this;
        update();
    }

    public abstract boolean areItemsTheSame(@NonNull Item oldItem, @NonNull Item newItem);

    public abstract boolean areContentsTheSame(@NonNull Item oldItem, @NonNull Item newItem);

    final void update() {
        final List<Item> oldItems = shown;
        final List<Item> newItems = new ArrayList<>();
        if (root != null) {
            addShown(root, newItems);
        }
        shown = newItems;
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return ExpandableItemAdapter.this.areItemsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return ExpandableItemAdapter.this.areContentsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    private static void addShown(Item item, List<Item> out) {
        for (Item child : item.children) {
            out.add(child);
            if (child.expanded) {
                addShown(child, out);
            }
        }
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public int getItemViewType(int position) {
        return shown.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(shown.get(position));
    }

    /**
     * A row of the list, or (the root) the list itself.
     */
    public static class Item {
        public final int viewType;
        public Item parent;
        public boolean expanded;
        private List<Item> children = Collections.emptyList();
        private ExpandableItemAdapter adapter;

        public Item() {
            this(0);
        }

        public Item(int viewType) {
            this.viewType = viewType;
        }

        public final void setChildren(List<? extends Item> items) {
            List<Item> children = new ArrayList<>();
            for (Item item : items) {
                if (item != null) {
                    item.parent = this;
                    children.add(item);
                }
            }
            this.children = children;
            changed();
        }

        public final void setExpanded(boolean expanded) {
            this.expanded = expanded;
            changed();
        }

        private void changed() {
            Item item = this;
            while (item.parent != null) {
                item = item.parent;
            }
            if (item.adapter != null) {
                item.adapter.update();
            }
        }
    }

    /**
     * A row that shows one piece of data.
     */
    public static class DataItem<T> extends Item {
        public final T data;

        public DataItem(int viewType, T data) {
            super(viewType);
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof DataItem && ((DataItem<?>) other).viewType == viewType
                    && java.util.Objects.equals(((DataItem<?>) other).data, data);
        }

        @Override
        public int hashCode() {
            return 31 * viewType + java.util.Objects.hashCode(data);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NonNull View view) {
            super(view);
        }

        public void bind(Item item) {
        }
    }
}
