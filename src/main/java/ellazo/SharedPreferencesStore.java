/*
 * KeyValueStore backed by SharedPreferences, with writes made through apply. A reserved
 * ":data_version" key is written as 1 when absent, kept across clear and hidden from getKeys.
 */
package ellazo;

import android.content.SharedPreferences;
import android.util.Base64;

import de.talnolor.storage.KeyValueStore;

import java.util.HashSet;

public class SharedPreferencesStore implements KeyValueStore {

    public final int dataVersion;
    public final SharedPreferences prefs;

    public SharedPreferencesStore(SharedPreferences prefs) {
        this.prefs = prefs;
        // Presence is checked before reading, so the default 1 is stored only on first use; an
        // existing value is read unchanged.
        final boolean populateKeyValueStore2 = !prefs.contains(":data_version");

        dataVersion = prefs.getInt(":data_version", 1);
        if (populateKeyValueStore2) {
            prefs.edit().putInt(":data_version", 1).apply();
        }
    }

    @Override
    public String get(String s) {
        return prefs.getString(s, null);
    }

    @Override
    public final void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public final void clear() {
        // SharedPreferences.Editor applies clear before any puts in the same edit, so the version
        // key survives.
        prefs.edit().clear().putInt(":data_version", dataVersion).apply();
    }

    public final boolean containsKey(String key) {
        return prefs.contains(key);
    }

    public byte[] getBytes(String key) {
        String value = prefs.getString(key, null);
        if (value == null) {
            return null;
        } else {
            // Stored text must be Base64 without line wrapping; Base64.decode throws
            // IllegalArgumentException on malformed input.
            return Base64.decode(value, Base64.NO_WRAP);
        }
    }

    public final HashSet<String> getKeys() {
        // Copies the keys into a new set, so removing the version key does not touch the map
        // returned by getAll.
        HashSet<String> ss = new HashSet<>(prefs.getAll().keySet());
        ss.remove(":data_version");
        return ss;
    }

    public final void remove(String s) {
        prefs.edit().remove(s).apply();
    }
}
