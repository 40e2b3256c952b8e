/*
 * Deletes one connection history entry when run. The serialized request under the key is removed
 * from the request store, and the timestamp, usage level and favorite flag stored under the key
 * plus a suffix are removed from the data store.
 */
package de.talnolor.data.history;

import androidx.annotation.NonNull;

import ellazo.PreferenceStore;
import ellazo.SharedPreferencesStore;

/**
 * Runnable helper class to remove a connection history item.
 */
public final class ConnectionFavoriteRemover implements Runnable {

    public final ConnectionRequestParamsHistoryStore store;
    public final String key;

    public ConnectionFavoriteRemover(@NonNull ConnectionRequestParamsHistoryStore _store, @NonNull String _key) {
        store = _store;
        key = _key;
    }

    @Override
    public final void run() {
        SharedPreferencesStore pref = PreferenceStore.getStore("favoritenlist_reqp");
        SharedPreferencesStore favpref = PreferenceStore.getStore("favoritenlist_data");
        // Any suffixed value left behind would keep a timestamp or favorite flag for a key whose
        // request data is gone.
        pref.remove(key);
        favpref.remove(key + "TIMESTAMP");
        favpref.remove(key + "USAGELEVEL");
        favpref.remove(key + "ISFAVORITE");
    }
}
