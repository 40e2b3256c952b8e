/*
 * Decides whether the caller runs in the app's main process by comparing the current process name
 * with the application's configured process name. API 28 and later read it from
 * ProcessNameProvider; older versions try reflection, then the running-process list.
 */
package ellazo

import android.app.ActivityManager
import android.content.Context
import android.os.Build

import androidx.work.Configuration

object ProcessUtils {

    private val TAG = WorkLogger.tagWithPrefix("ProcessUtils")

    @JvmStatic
    fun isMainProcess(context: Context, configuration: Configuration): Boolean {
        val processName = if (Build.VERSION.SDK_INT >= 28) {
            ProcessNameProvider.INSTANCE.processName
        } else {
            try {
                // Any reflection failure or non-String result yields null, which triggers the
                // fallback below.
                val clazz = Class.forName("android.app.ActivityThread", false, ClassLoaderOwner::class.java.classLoader)
                val method = clazz.getDeclaredMethod("currentProcessName")
                method.isAccessible = true
                val returnStr = method.invoke(null)
                if (returnStr is String) {
                    returnStr
                } else {
                    null
                }
            } catch (throwable: Throwable) {
                WorkLogger.get()
                null
            }
                ?: run {
                    // A null process list or an absent pid leaves the name null, which cannot
                    // equal a non-null application process name.
                    val myPid = android.os.Process.myPid()
                    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val processes = activityManager.runningAppProcesses
                    processes?.find { it.pid == myPid }?.processName
                }
        }
        return processName == context.applicationInfo.processName
    }
}
