package de.talnolor.data.history;

import androidx.annotation.NonNull;

import de.talnolor.tracking.Webbug;

import ellazo.PreferenceStore;
import ellazo.SharedPreferencesStore;
import ellazo.RequestParams2;

/**
 * Runnable helper class to save a connection history item, tracking of favorite changes included.
 */
public final class ConnectionFavoriteSaver implements Runnable {

    public final ConnectionRequestParamsHistoryStore store;
    public final HistoryItem item;

    public ConnectionFavoriteSaver(@NonNull ConnectionRequestParamsHistoryStore _store, @NonNull HistoryItem _item) {
        store = _store;
        item = _item;
    }

    @Override
    public final void run() {
        // Request params and metadata live in two separate preference stores, both keyed by the
        // item key plus a suffix.
        SharedPreferencesStore pref = PreferenceStore.getStore("favoritenlist_reqp");
        SharedPreferencesStore favpref = PreferenceStore.getStore("favoritenlist_data");

        pref.put(item.getKey(), ((RequestParams2) item.getData()).serialize());
        favpref.put(item.getKey() + "TIMESTAMP", String.valueOf(item.getMruTimestamp()));

        // Tracking markFavorite vs. unmarkFavorite
        String oldFavoriteTag = favpref.get(item.getKey() + "ISFAVORITE");
        // An event is tracked only when the flag changes. A missing flag counts as not favorite,
        // so unmarking something never marked sends no event.
        if (item.isFavorite()) {
            // don't track if unchanged
            if (oldFavoriteTag == null || oldFavoriteTag.equals("0")) {
                // track only newly marked
                Webbug.trackEvent("favorite-connection-marked");
            }
            favpref.put(item.getKey() + "ISFAVORITE", "1");
        } else {
            // don't track if unchanged
            if (oldFavoriteTag != null && !oldFavoriteTag.equals("0")) {
                // track only newly unmarked
                Webbug.trackEvent("favorite-connection-unmarked");
            }
            favpref.put(item.getKey() + "ISFAVORITE", "0");
        }
    }
}
