package de.talnolor.storage;

import ellazo.PreferenceStore;

/**
 * Opens the app's persistent stores.
 */
public final class StoreFactory {
    private StoreFactory() {
    }

    /**
     * @return the key-value store of the given name
     */
    public static KeyValueStore createStore(String name) {
        return PreferenceStore.getStore(name);
    }

    /**
     * @return the cache of stored bitmaps
     */
    public static BitmapCache createBitmapCache() {
        return new BitmapCache(PreferenceStore.getStore("bitmap_cache"));
    }
}
