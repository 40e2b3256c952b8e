package ellazo

import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R
import de.talnolor.utils.CurrentPositionResolver

/**
 * Tells that the location permission was refused, so no current position can be found.
 */
class RetryPermissionTask(private val resolver: CurrentPositionResolver) : Runnable {
    override fun run() {
        if (resolver.cancelled || !resolver.showErrorDialog) {
            return
        }
        AlertDialog.Builder(resolver.activity)
            .setTitle(R.string.haf_error_current_position_permission_title)
            .setMessage(R.string.haf_error_current_position_permission)
            .setPositiveButton(R.string.haf_ok, null)
            .show()
    }
}
