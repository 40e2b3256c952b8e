package ellazo

import android.app.Activity
import androidx.core.app.ActivityCompat
import de.talnolor.app.permission.LocationPermissionChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Before the location permission is asked for: when the system advises an explanation (the user
 * refused it before), shows the rationale dialog PermissionRationaleDialog; any dismissal goes on
 * with the request.
 */
class PermissionHandler(private val activity: Activity) : PermissionConfirmer {
    override suspend fun confirmPermissions(result: PermissionCheckResultMap): Boolean {
        val explain = result.keys.any {
            !result.isGranted(it) && ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
        if (!explain) {
            return true
        }
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                val dismissed = ObservableValue<Boolean>()
                dismissed.observeForever { if (continuation.isActive) continuation.resume(true) }
                PermissionRationaleDialog(LocationPermissionChecker(activity), DelegatingCallback(dismissed)).run()
            }
        }
    }
}
