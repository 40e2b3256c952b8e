package de.talnolor.storage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import ellazo.SharedPreferencesStore;

import java.io.ByteArrayOutputStream;

/**
 * Keeps bitmaps by a number (1 or more), each stored as a PNG.
 */
public class BitmapCache {
    private final SharedPreferencesStore store;

    public BitmapCache(SharedPreferencesStore store) {
        this.store = store;
    }

    /**
     * Stores the bitmap under the next free number.
     *
     * @return the bitmap's number
     */
    public synchronized int add(Bitmap bitmap) {
        int key = 1;
        for (Object stored : store.getKeys()) {
            key = Math.max(key, Integer.parseInt((String) stored) + 1);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        store.put(String.valueOf(key), Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        return key;
    }

    public Bitmap get(int key) {
        byte[] png = store.getBytes(String.valueOf(key));
        return png != null ? BitmapFactory.decodeByteArray(png, 0, png.length) : null;
    }

    public void remove(int key) {
        store.remove(String.valueOf(key));
    }
}
