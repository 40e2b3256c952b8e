/*
 * Loads a string set from a private SharedPreferences file into an in-memory HashSet at
 * construction time. When nothing is stored, the set starts out empty.
 */
package ellazo;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

/**
 * Ein Set aus Strings, welches in den SharedPreferences gespeichert wird
 */
public final class PersistedStringSet {
    public final SharedPreferences preferences;
    public final HashSet values;

    public PersistedStringSet(
            Context context) {
        this.preferences = context.getSharedPreferences("PersistedSet".concat(""), 0);
        // The stored set is copied because the set that getStringSet returns must not be modified.
        this.values = new HashSet(
                this.preferences.getStringSet("PersistedSetValues", new HashSet()));
    }
}
