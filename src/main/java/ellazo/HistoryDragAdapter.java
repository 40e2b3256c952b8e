/*
 * Feeds a RecyclerView of draggable locations. Position zero holds an optional current-position
 * row, present only while location is non-null, and the entries of items follow it.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout, and each
 * holder's bind fills its view and tags it with a Location under the drag-and-drop tag. Clicks
 * reach the host through listener, which is cast to LocationDragHost.AdapterListener to get the
 * host's location listener, permission checker and snackbar view.
 */
package ellazo;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import de.talnolor.android.R;
import de.talnolor.data.Location;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.ui.draganddrop.view.DragAndDropCurrentPositionItemView;
import de.talnolor.ui.draganddrop.view.DragAndDropHistoryItemView;
import de.talnolor.utils.ViewUtils;
import de.talnolor.utils.material.SnackbarUtils;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDragAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Raw list of HistoryItem entries. Whenever location is set, each adapter position is one
     * higher than the matching index here.
     */
    public final ArrayList items = new ArrayList();
    /**
     * When non-null this must be a LocationDragHost.AdapterListener, because both click handlers
     * cast it to that type; any other implementation throws ClassCastException on click.
     */
    public DragListener listener;

    /**
     * Current-position entry. When non-null it adds the extra first row and shifts every history
     * row down by one.
     */
    public Location location;

    /**
     * Diff callback that treats items with equal keys as the same item and compares content by
     * favorite flag plus data. A favorite toggle on an unchanged key is therefore reported as a
     * change, not as a removal and an insertion.
     */
    public static final class HistoryDiffCallback extends DiffUtil.Callback {
        public final List<HistoryItem<SmartLocation>> newItems;
        public final List<HistoryItem<SmartLocation>> oldItems;

        public HistoryDiffCallback(ArrayList oldItems, List newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            HistoryItem<SmartLocation> first = this.oldItems.get(oldItemPosition);
            HistoryItem<SmartLocation> second = this.newItems.get(newItemPosition);
            // equals is called on the old item's key, so that key must be non-null.
            return first.getKey().equals(second.getKey());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            HistoryItem<SmartLocation> first = this.oldItems.get(oldItemPosition);
            HistoryItem<SmartLocation> second = this.newItems.get(newItemPosition);
            return first.isFavorite() == second.isFavorite() && first.getData().equals(second.getData());
        }
    }

    /**
     * Selects the clicked history entry's location on the host's location listener with TRUE as
     * the second argument, where the current-position row passes FALSE.
     */
    public final class HistoryItemClickListener implements View.OnClickListener {
        public final HistoryItem<SmartLocation> item;

        public HistoryItemClickListener(HistoryItem<SmartLocation> item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Does nothing while no listener is set, or when the host has no location listener.
            if (listener != null) {
                LocationDragHost.LocationListener locationListener = ((LocationDragHost.AdapterListener) listener).this$0.locationListener;
                if (locationListener != null) {
                    locationListener.onLocationSelected(item.getData().getLocation(), Boolean.TRUE);
                }
            }
        }
    }

    /**
     * Forwards list update events to the adapter after mapping each position through
     * adjustPosition, passing counts and payloads through unchanged. For example, a subclass
     * returning position + 1 turns an insert at list index 0 into notifyItemRangeInserted(1,
     * count), which lands after a current-position row.
     */
    public static abstract class ListUpdateObserver implements ListUpdateCallback {
        public final RecyclerView.Adapter<?> adapter;

        public ListUpdateObserver(HistoryDragAdapter adapter) {
            this.adapter = adapter;
        }

        public abstract int adjustPosition(int position);

        @Override
        public void onChanged(int position, int count, Object payload) {
            int newPosition = this.adjustPosition(position);
            this.adapter.notifyItemRangeChanged(newPosition, count, payload);
        }

        @Override
        public void onInserted(int position, int count) {
            int newPosition = this.adjustPosition(position);
            this.adapter.notifyItemRangeInserted(newPosition, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            // Both ends of a move are mapped independently through adjustPosition.
            int newPosition = this.adjustPosition(fromPosition);
            int newToPosition = this.adjustPosition(toPosition);
            this.adapter.notifyItemMoved(newPosition, newToPosition);
        }

        @Override
        public void onRemoved(int position, int count) {
            int newPosition = this.adjustPosition(position);
            this.adapter.notifyItemRangeRemoved(newPosition, count);
        }
    }

    /**
     * Common holder type, so onBindViewHolder can call bind without knowing the row kind; bind
     * receives the raw adapter position.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(int position);
    }

    public final class CurrentPositionViewHolder extends BaseViewHolder {
        public final DragAndDropCurrentPositionItemView itemView;

        public CurrentPositionViewHolder(View itemView) {
            super(itemView);
            this.itemView = (DragAndDropCurrentPositionItemView) itemView;
        }

        @Override
        public void bind(int position) {
            // Stores the current Location under the drag-and-drop tag; history rows store their
            // own entry's Location under the same tag.
            this.itemView.setTag(R.id.tag_drag_and_drop, location);
            ViewUtils.setImageResource(itemView.imageView, R.drawable.haf_request_currpos);
            this.itemView.setLocation(location);
            // A new listener is created on each bind, and it checks location permission at click
            // time before selecting the position.
            this.itemView.setOnClickListener(new PermissionClickListener());
        }
    }

    public final class HistoryViewHolder extends BaseViewHolder {
        public final DragAndDropHistoryItemView itemView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            this.itemView = (DragAndDropHistoryItemView) itemView;
        }

        @Override
        public void bind(int position) {
            // Converts the adapter position to an index into items. With the current-position row
            // present, adapter position 3 reads items.get(2); without it, position 3 reads
            // items.get(3).
            if (HistoryDragAdapter.this.location != null) {
                --position;
            }

            HistoryItem item = (HistoryItem) HistoryDragAdapter.this.items.get(position);
            this.itemView.historyItem = item;
            View favoriteButton = this.itemView.favoriteButton;
            if (favoriteButton != null) {
                favoriteButton.setOnClickListener(new ViewClickAction(1, this.itemView));
            }
            this.itemView.smartLocation = (SmartLocation) item.getData();
            ViewUtils.setTextAndVisibility(this.itemView.titleView, this.itemView.smartLocation.getTitle());
            this.itemView.iconView.setImageDrawable(this.itemView.smartLocation.getDrawable(HistoryDragAdapter.this.context));
            // The content description is the title followed by a favorite yes or no string, taken
            // from the item's own isFavorite flag.
            String contentDescription = this.itemView.smartLocation.getTitle() + " " + this.itemView.getContext().getString(R.string.haf_descr_favorite, this.itemView.historyItem.isFavorite() ? this.itemView.getContext().getString(R.string.haf_yes) : this.itemView.getContext().getString(R.string.haf_no));
            this.itemView.setContentDescription(contentDescription);
            if (this.itemView.favoriteButton != null) {
                // The favorite icon and button description come from History.isFavorite on the
                // location, not from the item flag used for the content description above.
                boolean isFavorite = History.isFavorite(this.itemView.smartLocation);
                Drawable favIcon = isFavorite ? ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.haf_ic_fav_active) : ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.haf_ic_fav);
                String favButtonDescription = isFavorite ? this.itemView.getContext().getString(R.string.haf_descr_conn_remove_favorite) : this.itemView.getContext().getString(R.string.haf_descr_conn_add_favorite);

                this.itemView.favoriteButton.setImageDrawable(favIcon);
                this.itemView.favoriteButton.setContentDescription(favButtonDescription);
            }

            this.itemView.setTag(R.id.tag_drag_and_drop, ((SmartLocation) item.getData()).getLocation());
            // Each bind installs a fresh listener that captures this item, so a recycled view
            // selects the entry it currently shows.
            this.itemView.setOnClickListener(new HistoryDragAdapter.HistoryItemClickListener(item));
        }
    }

    /**
     * Declares no methods; the click handlers cast whatever instance is set to
     * LocationDragHost.AdapterListener.
     */
    public interface DragListener {

    }

    /**
     * Click handler for the current-position row. If the host's checker reports all permissions
     * granted, it selects the current location with FALSE. Otherwise it shows a snackbar whose
     * action is a PermissionRequestClickListener bound to the host.
     */
    public final class PermissionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // location is read at click time, not at bind time, so the value current when the
                // row is clicked is the one selected.
                Location currentLocation = location;
                LocationDragHost host = ((LocationDragHost.AdapterListener) listener).this$0;
                if (host.locationListener != null) {
                    if (host.permissionChecker.areAllPermissionsGranted()) {
                        host.locationListener.onLocationSelected(currentLocation, Boolean.FALSE);
                    } else {
                        Snackbar snackbar = SnackbarUtils.createSnackbar(host.snackbarView, R.string.haf_permission_location_snackbar, 0);
                        snackbar.setAction(R.string.haf_permission_location_snackbar_action, new PermissionRequestClickListener(host));
                        snackbar.show();
                    }
                }
            }

        }
    }

    public HistoryDragAdapter(Context context) {
        super();

        this.context = context;
    }

    /**
     * Three history items plus a current location give 4 rows; with location null the same items
     * give 3.
     */
    public int getItemCount() {
        return this.items.size() + (this.location != null ? 1 : 0);
    }

    /**
     * Type 1 marks the current-position row, which only position 0 can have; every other position
     * is type 0, a history row.
     */
    public int getItemViewType(int position) {
        return position == 0 && this.location != null ? 1 : 0;
    }

    /**
     * Any view type other than 1 falls through to the history layout.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return this.new CurrentPositionViewHolder(LayoutInflater.from(this.context).inflate(R.layout.haf_view_list_item_currentpos_drag_and_drop, parent, false));
            default:
                return this.new HistoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.haf_view_list_item_history_drag_and_drop, parent, false));
        }

    }

    /**
     * The cast holds because both holders created above extend BaseViewHolder.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(position);
    }

}
