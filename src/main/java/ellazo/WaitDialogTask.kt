/*
 * Builds a single cancellable, indeterminate progress dialog from the resolver's activity and
 * keeps it on the resolver.
 */
package ellazo

import android.app.ProgressDialog
import de.talnolor.common.R
import de.talnolor.utils.CurrentPositionResolver

/**
 * Shows the resolver's wait dialog while the position is requested; cancelling the dialog cancels
 * the resolver.
 */
class WaitDialogTask(private val resolver: CurrentPositionResolver) : Runnable {
    override fun run() {
        // Skips a cancelled resolver, one that wants no wait dialog, or one that already has one.
        if (resolver.cancelled || !resolver.showWaitDialog || resolver.progressDialog != null) {
            return
        }
        val dialog = ProgressDialog(resolver.activity)
        dialog.isIndeterminate = true
        dialog.setTitle(R.string.haf_gps_wait_title)
        dialog.setMessage(resolver.activity.getText(R.string.haf_gps_wait_message))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener { resolver.cancel() }
        // Stored before it is shown, so a repeated run finds it set and returns early.
        resolver.progressDialog = dialog
        dialog.show()
    }
}
