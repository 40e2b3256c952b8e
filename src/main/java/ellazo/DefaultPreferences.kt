package ellazo

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's default shared preferences (the file the platform names "<package>_preferences").
 */
object DefaultPreferences {
    @JvmStatic
    fun get(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
