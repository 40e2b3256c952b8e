package ellazo

import android.content.Context
import android.content.SharedPreferences

/** The app's preferences, as the emergency contact editor gets them. */
class PreferencesDataSource private constructor(val preferences: SharedPreferences) {
    companion object {
        @JvmStatic
        fun getInstance(context: Context) = PreferencesDataSource(AppPreferences.get(context))
    }
}
