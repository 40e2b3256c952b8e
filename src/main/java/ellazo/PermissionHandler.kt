package ellazo

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import de.talnolor.common.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Before the location permission is asked for: when the system advises an explanation (the user
 * refused it before), shows the rationale dialog (as PermissionRationaleDialog); any dismissal goes
 * on with the request.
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
                AlertDialog.Builder(activity)
                    .setTitle(R.string.haf_permission_location_rationale_title)
                    .setMessage(R.string.haf_permission_location_rationale)
                    .setPositiveButton(R.string.haf_ok, null)
                    .setOnDismissListener { if (continuation.isActive) continuation.resume(true) }
                    .show()
            }
        }
    }
}
