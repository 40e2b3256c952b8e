/*
 * Persists request-parameter history items in two key-value stores. "favoritenlist_reqp" holds
 * each item's serialized request under its key, and "favoritenlist_data" holds per-item metadata
 * under that key plus a suffix. Loading deserializes the request, swaps its locations for their
 * current location-history entries, and reads the favorite flag and timestamp. Writes and deletes
 * are queued on HistoryStorageThread rather than run by the caller. The key list comes from the
 * reqp store alone, so metadata without a matching request entry is never loaded.
 */
package de.talnolor.data.history;

import de.talnolor.app.MainConfig;
import de.talnolor.data.Location;
import de.talnolor.tracking.Webbug;

import de.talnolor.storage.KeyValueStore;
import ellazo.PreferenceStore;
import ellazo.RequestParams2;
import ellazo.TalnolorRequest;

/**
 * Stores TalnolorRequest in the key-value stores "favoritenlist_reqp" and "favoritenlist_data".
 */
class RequestParamsHistoryStore implements HistoryStore<TalnolorRequest> {

    public RequestParamsHistoryStore() {}

    @Override
    public Iterable<String> getKeys() {
        return PreferenceStore.getStore("favoritenlist_reqp").getKeys();
    }

    @Override
    public HistoryItem<TalnolorRequest> loadItem(String key) {
        TalnolorRequest requestParams = TalnolorRequest.deserialize(PreferenceStore.getStore("favoritenlist_reqp").get(key));
        // A null result yields no item for this key rather than an item with empty data.
        if (requestParams == null) {
            return null;
        }
        // replace Locations with the equal, but possibly updated, entry in the Location History
        if (requestParams.getStart() != null) {
            requestParams.setStart(resolveLocation(requestParams.getStart()));
            // Target and via slots are resolved only for RequestParams2, and only when a start is
            // present. Via indices run from 0 to the configured via count minus one, so with a
            // count of 2, slots 0 and 1 are replaced.
            if (requestParams instanceof RequestParams2) {
                RequestParams2 conn = (RequestParams2) requestParams;
                conn.setTarget(resolveLocation(conn.getTarget()));
                for (int i = 0; i < MainConfig.instance.getViaCount(); i++) {
                    conn.setVia(i, resolveLocation(conn.getVia(i)));
                }
            }
        }

        // load history-specific data
        KeyValueStore dataStore = PreferenceStore.getStore("favoritenlist_data");
        // The constant comes first, so a missing entry (null) simply counts as not favorite.
        boolean favorite = "1".equals(dataStore.get(key + "ISFAVORITE"));
        // A missing timestamp defaults to 0. A stored value that is not a number makes parseLong
        // throw NumberFormatException.
        long mruTimestamp = dataStore.containsKey(key + "TIMESTAMP")
                ? Long.parseLong(dataStore.get(key + "TIMESTAMP"))
                : 0L;

        return new MutableHistoryItem<>(key, requestParams)
                .setMruTimestamp(mruTimestamp)
                .setFavorite(favorite);
    }

    @Override
    public void storeItem(final HistoryItem<TalnolorRequest> item) {
        HistoryStorageThread.storeHistory(new Runnable() {

            @Override
            public void run() {
                KeyValueStore reqpStore = PreferenceStore.getStore("favoritenlist_reqp");
                KeyValueStore dataStore = PreferenceStore.getStore("favoritenlist_data");

                reqpStore.put(item.getKey(), item.getData().serialize());

                dataStore.put(item.getKey() + "TIMESTAMP", String.valueOf(item.getMruTimestamp()));
                // The previous flag is read before it is overwritten so that only real transitions
                // are tracked. A null or "0" flag turning favorite fires "marked", and any other
                // value turning non-favorite fires "unmarked".
                String isFavoritePrevious = dataStore.get(item.getKey() + "ISFAVORITE");
                if (item.isFavorite()) {
                    if (isFavoritePrevious == null || isFavoritePrevious.equals("0")) {
                        Webbug.trackEvent("favorite-connection-marked");
                    }
                    dataStore.put(item.getKey() + "ISFAVORITE", "1");
                } else {
                    if (isFavoritePrevious != null && !isFavoritePrevious.equals("0")) {
                        Webbug.trackEvent("favorite-connection-unmarked");
                    }
                    dataStore.put(item.getKey() + "ISFAVORITE", "0");
                }
            }

        });
    }

    @Override
    public void deleteItem(final String key) {
        HistoryStorageThread.storeHistory(new Runnable() {

            @Override
            public void run() {
                KeyValueStore reqpStore = PreferenceStore.getStore("favoritenlist_reqp");
                KeyValueStore dataStore = PreferenceStore.getStore("favoritenlist_data");

                // All suffixed metadata entries for the key are removed along with the request.
                reqpStore.remove(key);
                dataStore.remove(key + "TIMESTAMP");
                dataStore.remove(key + "USAGELEVEL");
                dataStore.remove(key + "ISFAVORITE");
            }

        });
    }

    @Override
    public void clear() {
        // Clears right away, so a reload right after sees empty stores, and again through
        // HistoryStorageThread, so writes queued before the clear are removed too.
        Runnable clearStores = new Runnable() {

            @Override
            public void run() {
                PreferenceStore.getStore("favoritenlist_reqp").clear();
                PreferenceStore.getStore("favoritenlist_data").clear();
            }

        };
        // The returned Runnable is used twice: run now on the calling thread, then queued behind
        // pending storage work.
        clearStores.run();
        HistoryStorageThread.storeHistory(clearStores);
    }

    /**
     * Returns the data of the Location History item for the given location, or the location itself if there is none.
     */
    public static Location resolveLocation(Location location) {
        // A null location passes through unchanged, so optional slots such as an unset target or
        // via need no check by the caller.
        if (location == null) {
            return null;
        }
        HistoryItem<SmartLocation> item = History.getLocationHistoryRepository().getItem(location);
        // When the location history holds a matching item, its stored location replaces the given
        // one.
        return item != null ? item.getData().getLocation() : location;
    }

}
