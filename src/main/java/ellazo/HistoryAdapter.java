/*
 * Backs a RecyclerView of history rows built from HistoryViewModel entries, each supplying a
 * stable id and a view type. updateItems diffs the held list against a new one by id and content,
 * swaps the list in place, and dispatches the changes through ScrollRestoreCallback so the first
 * fully visible row keeps its place when rows move. The LinearLayoutManager captured in
 * onAttachedToRecyclerView is the shared state both the scroll capture and the restore rely on;
 * with any other manager no position is kept. onCreateViewHolder maps view types 0 to 6 to
 * layouts, and onBindViewHolder fills a holder only when its class matches the model's class.
 */
package ellazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.viewmodels.EmptyListTextHistoryViewModel;
import de.talnolor.data.history.viewmodels.HeaderHistoryViewModel;
import de.talnolor.data.history.viewmodels.HistoryItemHistoryViewModel;
import de.talnolor.data.history.viewmodels.HistoryViewModel;
import de.talnolor.ui.history.view.ConnectionHistoryItemView;
import de.talnolor.ui.history.view.ConnectionRequestHistoryItemView;
import de.talnolor.ui.history.view.HistoryItemView;
import de.talnolor.ui.history.view.LocationHistoryItemView;
import de.talnolor.ui.history.view.NearbyFavoriteItemView;
import de.talnolor.ui.takemethere.view.TakeMeThereItemView;
import de.talnolor.ui.takemethere.view.TakeMeThereView;

import java.util.ArrayList;
import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list of HistoryViewModel entries that the RecyclerView shows; updateItems clears and
     * refills this same instance rather than replacing it.
     */
    public final ArrayList items;
    /**
     * Stays null until onAttachedToRecyclerView finds a LinearLayoutManager, and is reset to null
     * for other manager types.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Read once in each TakeMeThereViewHolder constructor, so a change made later reaches only
     * holders created afterwards.
     */
    public TakeMeThereView.TakeMeThereListener takeMeThereListener;
    public TakeMeThereItemView.EditItemClickListener takeMeThereItemListener;
    /**
     * Attached to the empty-list add button on every bind in which that button is shown.
     */
    public View.OnClickListener clickListener;
    /**
     * Read on each click, so it can be set or replaced at any time; while it is null, item clicks
     * do nothing.
     */
    public HistoryItemListener historyItemListener;

    public HistoryAdapter() {
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        this.layoutManager = null;
        // Stable ids come from each model's getItemId, the same value DiffCallback uses to decide
        // whether two rows are the same item.
        setHasStableIds(true);
    }

    /**
     * Passes the parent so layout params are resolved, but with attachToRoot false because
     * RecyclerView attaches the view itself.
     */
    public static View inflate2(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public final void updateItems(List<HistoryViewModel> list) {
        int adapterPosition;
        int scrollOffset;
        // Remember the first completely visible item and its offset so the scroll position can be restored
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        // With no layout manager, or no view found for the first completely visible position,
        // adapterPosition becomes -1 and no scroll restore happens.
        View firstVisibleView = linearLayoutManager != null ? linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstCompletelyVisibleItemPosition()) : null;
        if (firstVisibleView != null) {
            adapterPosition = linearLayoutManager.getPosition(firstVisibleView);
        } else {
            adapterPosition = -1;
        }
        if (adapterPosition != -1) {
            LinearLayoutManager manager = this.layoutManager;
            View anchorView = manager != null ? manager.findViewByPosition(adapterPosition) : null;
            if (anchorView != null) {
                // The offset is the view's top minus its top decoration, e.g. a row at top 40 with
                // an 8 px decoration gives 32, which onMoved passes back to
                // scrollToPositionWithOffset.
                scrollOffset = anchorView.getTop() - manager.getTopDecorationHeight(anchorView);
            } else {
                scrollOffset = 0;
            }
        } else {
            scrollOffset = 0;
        }
        ArrayList arrayList = this.items;
        // A null list is treated as empty, so the diff removes every current row.
        DiffCallback diffCallback = new DiffCallback(arrayList, list != null ? list : new ArrayList());
        // The diff must run before the clear below, because DiffCallback holds this same ArrayList
        // as its old list; clearing and refilling first would make it compare the new contents
        // with themselves.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback);
        arrayList.clear();
        if (list != null) {
            arrayList.addAll(list);
        }
        // Dispatching after the swap means each notify call already sees the new item count.
        result.dispatchUpdatesTo(new ScrollRestoreCallback(adapterPosition, scrollOffset));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids should be unique within the list, since DiffCallback treats equal ids as one item
        // and stable ids depend on them.
        return ((HistoryViewModel) this.items.get(i)).getItemId();
    }

    @Override
    public final int getItemViewType(int i) {
        // The returned type picks the layout in onCreateViewHolder, which accepts only 0 to 6.
        return ((HistoryViewModel) this.items.get(i)).getType();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Any non-linear manager sets the field to null, which turns off scroll capture in
        // updateItems.
        this.layoutManager = manager instanceof LinearLayoutManager ? (LinearLayoutManager) manager : null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewModel historyViewModel = (HistoryViewModel) this.items.get(position);
        // A model paired with a holder of another class falls through every branch and leaves the
        // holder's previous content unchanged.
        if ((historyViewModel instanceof HistoryItemHistoryViewModel) && (holder instanceof ItemViewHolder)) {
            HistoryItemHistoryViewModel itemHistoryViewModel = (HistoryItemHistoryViewModel) historyViewModel;
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.historyItemView.setHistoryItem(itemHistoryViewModel.getHistoryItem());
        } else if ((historyViewModel instanceof HeaderHistoryViewModel) && (holder instanceof HeaderViewHolder)) {
            HistoryAdapter.HeaderViewHolder headerViewHolder = (HistoryAdapter.HeaderViewHolder) holder;
            HeaderHistoryViewModel headerHistoryViewModel = (HeaderHistoryViewModel) historyViewModel;
            // A title resource of 0 means no title; the text is cleared so a recycled header
            // cannot keep a stale title.
            if (headerHistoryViewModel.getTitleRes() != 0) {
                headerViewHolder.titleText.setText(headerHistoryViewModel.getTitleRes());
            } else {
                headerViewHolder.titleText.setText((CharSequence) null);
            }
        } else if ((historyViewModel instanceof EmptyListTextHistoryViewModel) && (holder instanceof HistoryAdapter.EmptyListViewHolder)) {
            HistoryAdapter.EmptyListViewHolder emptyListViewHolder = (HistoryAdapter.EmptyListViewHolder) holder;
            EmptyListTextHistoryViewModel emptyListTextHistoryViewModel = (EmptyListTextHistoryViewModel) historyViewModel;
            emptyListViewHolder.messageText.setText(emptyListTextHistoryViewModel.getTextRes());
            // A button resource of 0 hides the button (8 is View.GONE); otherwise it is shown (0
            // is View.VISIBLE) with that label and the current clickListener.
            if (emptyListTextHistoryViewModel.getButtonRes() == 0) {
                emptyListViewHolder.addButton.setVisibility(8);
                return;
            }
            emptyListViewHolder.addButton.setVisibility(0);
            emptyListViewHolder.addButton.setText(emptyListTextHistoryViewModel.getButtonRes());
            emptyListViewHolder.addButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int i;
        // Types 0, 1, 2 and 6 all use ItemViewHolder around different history views; any value
        // outside 0 to 6 throws.
        switch (viewType) {
            case 0:
                i = R.layout.haf_view_history_item_location;
                return new ItemViewHolder<>((LocationHistoryItemView) inflate2(parent, i));
            case 1:
                i = R.layout.haf_view_history_item_connection;
                return new ItemViewHolder<>((ConnectionHistoryItemView) inflate2(parent, i));
            case 2:
                i = R.layout.haf_view_history_item_connection_request;
                return new ItemViewHolder<>((ConnectionRequestHistoryItemView) inflate2(parent, i));
            case 3:
                return new TakeMeThereViewHolder(inflate2(parent, R.layout.haf_take_me_there_with_divider));
            case 4:
                return new EmptyListViewHolder(inflate2(parent, R.layout.haf_view_history_item_empty_list));
            case 5:
                return new HeaderViewHolder(inflate2(parent, R.layout.haf_history_section_header));
            case 6:
                i = R.layout.haf_view_history_item_nearby_favorite;
                return new ItemViewHolder<>((NearbyFavoriteItemView) inflate2(parent, i));
            default:
                throw new IllegalStateException("Unknown view type");
        }
    }

    /**
     * Static holder for section headers; it only caches the title TextView.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.text);
        }
    }

    /**
     * Holder for the empty-list placeholder, caching its message text and the add button toggled
     * in onBindViewHolder.
     */
    public final class EmptyListViewHolder extends RecyclerView.ViewHolder {
        public final TextView messageText;
        public final Button addButton;

        public EmptyListViewHolder(View itemView) {
            super(itemView);
            this.messageText = (TextView) itemView.findViewById(R.id.text_history_empty_list);
            this.addButton = (Button) itemView.findViewById(R.id.button_history_empty_list_add);
        }
    }

    /**
     * Inner class so its constructor can read the adapter's take-me-there listeners when the
     * holder is made.
     */
    public final class TakeMeThereViewHolder extends RecyclerView.ViewHolder {
        public TakeMeThereViewHolder(View itemView) {
            super(itemView);
            ((TakeMeThereView) itemView.findViewById(R.id.takemethere_bar))
                    .setListener(takeMeThereListener, takeMeThereItemListener, "tripplanner");
        }
    }


    /**
     * Wraps a HistoryItemView and forwards clicks on it to the adapter's historyItemListener.
     */
    public final class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        public final HistoryItemView<T> historyItemView;

        public ItemViewHolder(final HistoryItemView<T> itemView) {
            super(itemView);
            this.historyItemView = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    HistoryItemListener listener = getAdapter().historyItemListener;
                    if (listener != null) {
                        // The item is null until setHistoryItem has run on this view, and clicks
                        // made before then are ignored.
                        HistoryItem u = ItemViewHolder.this.historyItemView.historyItem;
                        if (u != null) {
                            listener.onHistoryItemSelected(u);
                        }
                    }
                }
            });
        }

        final HistoryAdapter getAdapter() {
            return HistoryAdapter.this;
        }
    }

    /**
     * Tells DiffUtil how the old and new model lists relate: identity by item id, content by each
     * model's own areContentsTheSame.
     */
    public static final class DiffCallback extends DiffUtil.Callback {
        public final List<HistoryViewModel> oldItems;
        public final List<HistoryViewModel> newItems;

        public DiffCallback(ArrayList oldItems, List newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public final boolean areContentsTheSame(int i, int i2) {
            // Only called for pairs that areItemsTheSame has already matched by id.
            return this.oldItems.get(i).areContentsTheSame(this.newItems.get(i2));
        }

        @Override
        public final boolean areItemsTheSame(int i, int i2) {
            HistoryViewModel oldModel = this.oldItems.get(i);
            HistoryViewModel newModel = this.newItems.get(i2);
            return oldModel.getItemId() == newModel.getItemId();
        }

        @Override
        public final int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public final int getOldListSize() {
            return this.oldItems.size();
        }
    }

    /**
     * Forwards each diff operation to the matching notify call; only moves also re-scroll to the
     * anchor captured in updateItems.
     */
    public final class ScrollRestoreCallback implements ListUpdateCallback {
        public final int scrollPosition;
        public final int scrollOffset;

        public ScrollRestoreCallback(int scrollPosition, int scrollOffset) {
            this.scrollPosition = scrollPosition;
            this.scrollOffset = scrollOffset;
        }

        @Override
        public final void onMoved(int i, int i2) {
            HistoryAdapter.this.notifyItemMoved(i, i2);
            LinearLayoutManager linearLayoutManager = HistoryAdapter.this.layoutManager;
            if (linearLayoutManager != null) {
                int i3 = this.scrollPosition;
                if (i3 != -1) {
                    // Runs after each reported move, e.g. anchor 3 with offset 32 puts row 3 32 px
                    // from the top again; position -1 means no anchor was captured.
                    linearLayoutManager.scrollToPositionWithOffset(i3, this.scrollOffset);
                }
            }
        }

        @Override
        public final void onInserted(int i, int i2) {
            HistoryAdapter.this.notifyItemRangeInserted(i, i2);
        }

        @Override
        public final void onRemoved(int i, int i2) {
            HistoryAdapter.this.notifyItemRangeRemoved(i, i2);
        }

        @Override
        public final void onChanged(int i, int i2, Object obj) {
            HistoryAdapter.this.notifyItemRangeChanged(i, i2, obj);
        }
    }

    /**
     * Callback for a click on a history row, receiving the HistoryItem bound to the clicked view.
     */
    public interface HistoryItemListener<T> {
        void onHistoryItemSelected(HistoryItem<T> item);
    }
}
