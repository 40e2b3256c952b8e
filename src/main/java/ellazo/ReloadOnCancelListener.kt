package ellazo

import android.content.DialogInterface

class ReloadOnCancelListener(
    private val reloader: Reloader
) : DialogInterface.OnCancelListener {
    /**
     * Cancels the running request if there is one; with no future, cancelling the dialog does
     * nothing.
     */
    override fun onCancel(dialog: DialogInterface) {
        val future: SearchFuture? = reloader.future
        if (future != null) {
            future.request.cancel()
        }
    }
}
