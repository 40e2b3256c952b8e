/*
 * On activity stop, this increments a count of app starts in the firststart preference store, but
 * only when there is an application context and ContactPermissionUtils allows counting.
 */
package ellazo

import androidx.appcompat.app.AppCompatActivity
import de.talnolor.utils.ContactPermissionUtils

class AppStartCountTask : PriorityTask(Priority.NORMAL) {
    override suspend fun onStop(base: AppCompatActivity?) {
        val context = base?.applicationContext
        if (context != null && ContactPermissionUtils.shouldCountAppStarts(context)) {
            val prefs = PreferenceStore.getStore("firststart")
            // A missing key starts the count at zero.
            var count = prefs.get("contacts_permission_app_start_count")?.toInt() ?: 0
            count++
            prefs.put("contacts_permission_app_start_count", count.toString())
        }
    }
}
