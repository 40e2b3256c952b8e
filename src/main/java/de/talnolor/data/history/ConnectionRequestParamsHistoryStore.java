/*
 * Persists request-parameter history in two preference stores: "favoritenlist_reqp" maps each key
 * to serialized parameters, and "favoritenlist_data" holds per-key favorite and timestamp entries.
 * Writes and deletions are queued on HistoryStorageThread. Loading reads synchronously and
 * refreshes the request's locations from the location history.
 */
package de.talnolor.data.history;

import de.talnolor.app.MainConfig;
import de.talnolor.data.Location;

import ellazo.TalnolorRequest;
import ellazo.PreferenceStore;
import ellazo.SharedPreferencesStore;
import ellazo.RequestParams2;

class ConnectionRequestParamsHistoryStore implements HistoryStore<RequestParams2> {

    public ConnectionRequestParamsHistoryStore() {
    }

    @Override
    public void clear() {
        // Both stores keep their items in the same preference stores, so they clear them the same way.
        new RequestParamsHistoryStore().clear();
    }

    @Override
    public void deleteItem(String key) {
        HistoryStorageThread.storeHistory(
                new ConnectionFavoriteRemover(this, key));
    }

    @Override
    public Iterable<String> getKeys() {
        return PreferenceStore.getStore("favoritenlist_reqp").getKeys();
    }

    @Override
    public HistoryItem<RequestParams2> loadItem(String key) {
        String reqParamsString = PreferenceStore.getStore("favoritenlist_reqp").get(key);
        RequestParams2 requestParams =
                TalnolorRequest.deserialize(RequestParams2.class,
                        reqParamsString);
        // Entries that fail to deserialize are reported as missing.
        if (requestParams == null) {
            return null;
        }

        // Locations are refreshed only when a start is present; target and vias are then resolved
        // too, up to MainConfig's maximum via count.
        if (requestParams.getStart() != null) {
            // update locations from history repository
            requestParams.setStart(resolveLocation(requestParams.getStart()));
            requestParams.setTarget(resolveLocation(requestParams.getTarget()));

            for (int i = 0; i < MainConfig.instance.getMaxVias(); i++) {
                requestParams.setVia(i, resolveLocation(requestParams.getVia(i)));
            }
        }


        SharedPreferencesStore dataStore = PreferenceStore.getStore("favoritenlist_data");

        // Only the exact value "1" marks a favorite. A missing timestamp defaults to 0, and a
        // non-numeric one makes Long.parseLong throw NumberFormatException.
        boolean isFavorite = "1".equals(dataStore.get(key + "ISFAVORITE"));

        long timestamp = 0;
        if (dataStore.containsKey(key + "TIMESTAMP")) {
            String timestampString = dataStore.get(key + "TIMESTAMP");
            timestamp = Long.parseLong(timestampString);
        }

        return new MutableHistoryItem<>(key, requestParams)
                .setMruTimestamp(timestamp)
                .setFavorite(isFavorite);
    }

    @Override
    public void storeItem(HistoryItem<RequestParams2> item) {
        HistoryStorageThread.storeHistory(
                new ConnectionFavoriteSaver(this, item));
    }

    /**
     * Returns the location as stored in the location history when an entry matches, otherwise the
     * given location unchanged; null stays null.
     */
    public static Location resolveLocation(Location location) {
        if (location == null) {
            return null;
        }

        HistoryItem<SmartLocation> locationHistoryItem =
                History.getLocationHistoryRepository().getItem(location);
        return locationHistoryItem != null
                ? locationHistoryItem.getData().getLocation()
                : location;
    }
}
