package ellazo

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.UriRequestHandler

/**
 * Shows the wait dialog of a link's reconstruction request on the UI thread; the handler keeps it
 * as its pending dialog, which the request dismisses when it is done.
 */
class LoadingDialogRunnable(private val handler: UriRequestHandler, private val builder: AlertDialog.Builder) : Runnable {
    override fun run() {
        handler.pendingDialog = builder.show()
    }
}
