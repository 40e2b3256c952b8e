package ellazo

import de.talnolor.android.UriRequestHandler

/**
 * Closes the wait dialog of a link's location lookup on the UI thread once the lookup is done
 * (kind 0: the handler's progress dialog, which [UriRequestHandler.showLocationById] shows).
 */
class DismissPendingDialogRunnable(private val kind: Int, private val handler: UriRequestHandler) : Runnable {
    override fun run() {
        handler.progressDialog?.dismiss()
        handler.progressDialog = null
    }
}
