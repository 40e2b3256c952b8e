/*
 * Clears the saved connection and station-table inputs on app start when the matching config flags
 * are set, and may then fill the connection start with the current position. The position step
 * runs only when REQUEST_INIT_CURRENT_POS_AS_START parses to APP_START and the location checks
 * below pass. Otherwise the method ends without touching storage beyond the resets.
 */
package ellazo

import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import de.talnolor.app.MainConfig
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.utils.isGPSEnabled

class AppStartInitializer : PriorityTask(Priority.NORMAL) {
    override suspend fun run(context: AppCompatActivity) {
        if (MainConfig.instance.getBoolean("CONN_REQUEST_RESET_INPUT_APP_START", false)) {
            ConnectionRequestStorage.modify {
                start = null
                target = null
            }
        }
        if (MainConfig.instance.getBoolean("STATIONTABLE_REQUEST_RESET_INPUT_APP_START", false)) {
            StationTableSource.modify {
                start = null
            }
        }
        // An invalid configured value falls back to OFF, which is also the default.
        val requestInitPositionParam = try {
            MainConfig.RequestInitCurrentPosMode.valueOf(MainConfig.instance.getString("REQUEST_INIT_CURRENT_POS_AS_START", "OFF"))
        } catch (e: Exception) {
            Log.e("Config", "Illegal value for REQUEST_INIT_CURRENT_POS_AS_START", e)
            MainConfig.RequestInitCurrentPosMode.OFF
        }
        if (requestInitPositionParam === MainConfig.RequestInitCurrentPosMode.APP_START) {
            // Both location permissions and GPS must be available; if either is missing, the
            // position step is skipped silently, after any resets above have already run.
            if (!LocationPermissionChecker(context).areAllPermissionsGranted() || !context.isGPSEnabled()) {
                return
            }
            ConnectionRequestStorage.modify(StartPositionModifier(context))
        }
    }
}
