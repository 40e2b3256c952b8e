package ellazo

import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R
import de.talnolor.utils.CurrentPositionResolver

internal class CurrentPositionTimeoutRunnable(
    private val resolver: CurrentPositionResolver
) : Runnable {
    override fun run() {
        // Report the timeout only if no position has been resolved yet
        if (!resolver.positionResolved && resolver.showErrors) {
            val builder = AlertDialog.Builder(resolver.context)
            builder.setMessage(R.string.haf_error_current_position_timeout)
            builder.setPositiveButton(R.string.haf_ok, null)
            builder.show()
        }
    }
}
