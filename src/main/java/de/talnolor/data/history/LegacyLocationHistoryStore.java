/*
 * Reads location history kept in three older preference stores and turns each entry into a history
 * item; storeItem and deleteItem do nothing, so only clear changes data. The stop list gives the
 * keys and serialized locations, the timestamp store gives the mru time, and a key's presence in
 * the map store marks a favorite.
 */
package de.talnolor.data.history;

import de.talnolor.data.Location;

import ellazo.PreferenceStore;
import ellazo.SharedPreferencesStore;

class LegacyLocationHistoryStore implements HistoryStore<Location> {

    public final SharedPreferencesStore mapStore = PreferenceStore.getStore("mapStorage");
    public final SharedPreferencesStore stopList = PreferenceStore.getStore("bhflist");
    public final SharedPreferencesStore stopTimestamps = PreferenceStore.getStore("bhftime");

    public LegacyLocationHistoryStore() {}

    @Override
    public void clear() {
        stopList.clear();
        stopTimestamps.clear();
        mapStore.clear();
    }

    @Override
    public void storeItem(HistoryItem<Location> item) {
        // The legacy store is only read from
    }

    @Override
    public void deleteItem(String key) {
        // The legacy store is only read from
    }

    @Override
    public Iterable<String> getKeys() {
        return stopList.getKeys();
    }

    @Override
    public HistoryItem<Location> loadItem(String key) {
        String serializedLocation = stopList.get(key);
        if (serializedLocation != null) {
            Location data = Location.legacyDeserialize(serializedLocation);

            // A missing or unparsable timestamp leaves 0, the lowest mru value an item can get
            // here.
            long timestamp = 0;
            if (stopTimestamps.containsKey(key)) {
                try {
                    timestamp = Long.parseLong(stopTimestamps.get(key));
                } catch (NumberFormatException ex) {
                    /* keep the default value */
                }
            }

            // Only the key's presence counts; the stored value is never read.
            boolean isFavorite = mapStore.containsKey(key);

            return new MutableHistoryItem<>(key, data)
                    .setMruTimestamp(timestamp)
                    .setFavorite(isFavorite);
        }

        // A key listed without a serialized location yields null.
        return null;
    }

    public boolean isEmpty() {
        return stopList.prefs.getAll().size() - 1 == 0;
    }

}
