package ellazo;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A list of items in a tree on {@link NodeAdapter}: the root's children are shown, and after each
 * expanded item its own children. Setting an item's children or expanding it shows the new rows; the
 * subclass tells which rows are the same item and which show the same content, so unchanged rows stay.
 * Unlike a plain node, an item starts collapsed.
 */
public abstract class ExpandableItemAdapter extends NodeAdapter {

    private Item root;

    public final void setRootItem(Item root) {
        this.root = root;
        root.adapter = this;
        update();
    }

    public abstract boolean areItemsTheSame(@NonNull Item oldItem, @NonNull Item newItem);

    public abstract boolean areContentsTheSame(@NonNull Item oldItem, @NonNull Item newItem);

    final void update() {
        if (root != null) {
            setRootNode(root);
        }
    }

    /**
     * A row of the list, or (the root) the list itself.
     */
    public static class Item extends NodeAdapter.Node {
        public Item parent;
        public boolean expanded;
        private ExpandableItemAdapter adapter;

        public Item() {
            this(0);
        }

        public Item(int viewType) {
            super(viewType);
        }

        public final void setChildren(List<? extends Item> items) {
            getChildren().clear();
            for (Item item : items) {
                if (item != null) {
                    item.parent = this;
                    getChildren().add(item);
                }
            }
            changed();
        }

        @Override
        public boolean isExpanded() {
            return expanded;
        }

        @Override
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
            changed();
        }

        @Override
        public boolean isSameItem(@NonNull Node other) {
            return root().adapter.areItemsTheSame((Item) other, this);
        }

        @Override
        public boolean areContentsSame(@NonNull Node other) {
            return root().adapter.areContentsTheSame((Item) other, this);
        }

        private Item root() {
            Item item = this;
            while (item.parent != null) {
                item = item.parent;
            }
            return item;
        }

        private void changed() {
            if (root().adapter != null) {
                root().adapter.update();
            }
        }
    }

    public static class DataItem<T> extends Item {
        public final T data;

        public DataItem(int viewType, T data) {
            super(viewType);
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof DataItem && ((DataItem<?>) other).getViewType() == getViewType()
                    && java.util.Objects.equals(((DataItem<?>) other).data, data);
        }

        @Override
        public int hashCode() {
            return 31 * getViewType() + java.util.Objects.hashCode(data);
        }
    }

    public static class ItemViewHolder extends NodeAdapter.NodeViewHolder {
        public ItemViewHolder(@NonNull View view) {
            super(view);
        }

        /** Returns the item (a group, for a caption row) that this row shows. */
        public Item getGroup() {
            return (Item) getBoundNode();
        }

        @Override
        public final void bind(@NonNull Node node) {
            bind((Item) node);
        }

        public void bind(Item item) {
        }
    }
}
