/*
 * Opens the private SharedPreferences file named after the package plus _preferences, the name
 * Android uses for default preferences.
 */
package ellazo;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesHelper {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(
                context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE
        );
    }

}
