/*
 * Hands out persistent key-value stores by name, plus a bitmap cache kept in its own
 * "bitmap_cache" store.
 */
package de.talnolor.storage;

import ellazo.PreferenceStore;

public final class StoreFactory {
    private StoreFactory() {
    }

    public static KeyValueStore createStore(String name) {
        return PreferenceStore.getStore(name);
    }

    public static BitmapCache createBitmapCache() {
        // Keep only numeric keys in this store: BitmapCache.add parses every key as an int to find
        // the next free number.
        return new BitmapCache(PreferenceStore.getStore("bitmap_cache"));
    }
}
