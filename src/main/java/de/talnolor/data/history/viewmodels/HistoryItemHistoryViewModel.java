/*
 * Wraps one history item as a list row and picks the row type from the class of the item's data.
 * Saved nearby favorites of request-parameter data get a row type of their own.
 */
package de.talnolor.data.history.viewmodels;

import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.NearbyFavoriteItem;
import de.talnolor.data.history.SmartLocation;

import ellazo.Connection;
import ellazo.RequestParams2;

public class HistoryItemHistoryViewModel<T> extends HistoryViewModel {
    public final HistoryItem<T> historyItem;

    public HistoryItemHistoryViewModel(HistoryItem<T> historyItem) {
        // The type is chosen in the super call. SmartLocation data gives 0, Connection data gives
        // 1, and RequestParams2 data gives 6 for a NearbyFavoriteItem or 2 otherwise. Null or any
        // other data gives -1, which is rejected below.
        super(
                historyItem.getData() instanceof SmartLocation ?
                        HistoryViewModelType.LOCATION_HISTORY_ITEM_VIEW_MODEL :
                        historyItem.getData() instanceof Connection ?
                                HistoryViewModelType.CONNECTION_HISTORY_ITEM_VIEW_MODEL :
                                historyItem.getData() instanceof RequestParams2 ? (
                                        historyItem instanceof NearbyFavoriteItem ?
                                                HistoryViewModelType.NEARBY_FAVORITE_VIEW_MODEL :
                                                HistoryViewModelType.CONNECTION_REQUEST_HISTORY_ITEM_VIEW_MODEL
                                ) :
                                        -1);
        // -1 marks an unsupported data type
        if (getType() == -1) {
            throw new IllegalArgumentException("No HistoryViewModel found for the given type: " + historyItem.getClass().getName());
        } else {
            this.historyItem = historyItem;
        }
    }

    public HistoryItem<T> getHistoryItem() {
        return historyItem;
    }

    @Override
    public long getItemId() {
        // Location rows take their id from the data's hash, and all other rows from the key's
        // hash. The int hash is widened to a long, so different items can end up with the same id.
        if (historyItem.getData() instanceof SmartLocation) {
            return historyItem.getData().hashCode();
        }

        return historyItem.getKey().hashCode();
    }

    @Override
    public boolean areContentsTheSame(HistoryViewModel other) {
        // The cast runs only after the super check has passed, which needs equal types and ids.
        // With that, a change in favorite state alone is enough to make the contents differ.
        return super.areContentsTheSame(other)
                && ((HistoryItemHistoryViewModel) other).getHistoryItem().isFavorite()
                == historyItem.isFavorite();
    }
}
