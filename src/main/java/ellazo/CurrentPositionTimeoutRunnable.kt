/*
 * When run, shows a current-position timeout alert on the resolver's activity, unless the resolver
 * was cancelled or its error dialogs are turned off.
 */
package ellazo

import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R
import de.talnolor.utils.CurrentPositionResolver

internal class CurrentPositionTimeoutRunnable(
    private val resolver: CurrentPositionResolver
) : Runnable {
    override fun run() {
        // Report the timeout only if the resolver has not been cancelled
        if (!resolver.cancelled && resolver.showErrorDialog) {
            val builder = AlertDialog.Builder(resolver.activity)
            builder.setMessage(R.string.haf_error_current_position_timeout)
            // A null listener makes the OK button simply dismiss the dialog.
            builder.setPositiveButton(R.string.haf_ok, null)
            builder.show()
        }
    }
}
