/*
 * Runs for a position resolver and, unless the resolver is cancelled or its error dialog is off,
 * shows a dialog whose OK opens the system location settings.
 */
package ellazo

import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R
import de.talnolor.utils.CurrentPositionResolver

/**
 * Tells that the device's location service gave no position and offers its settings.
 */
class ErrorDialogTask(private val resolver: CurrentPositionResolver) : Runnable {
    override fun run() {
        // The flags are read when the task runs, so a cancel made after the task was created still
        // stops the dialog.
        if (resolver.cancelled || !resolver.showErrorDialog) {
            return
        }
        val activity = resolver.activity
        AlertDialog.Builder(activity)
            .setMessage(R.string.haf_error_current_position_show_settings)
            .setPositiveButton(R.string.haf_ok) { _, _ ->
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(R.string.haf_cancel, null)
            .show()
    }
}
