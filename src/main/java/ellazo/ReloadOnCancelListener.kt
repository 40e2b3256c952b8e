package ellazo

import android.content.DialogInterface

class ReloadOnCancelListener(
    private val reloader: ConnectionDetailsLoader
) : DialogInterface.OnCancelListener {
    /**
     * Cancels the connection's load if it still runs; otherwise cancelling the dialog does
     * nothing.
     */
    override fun onCancel(dialog: DialogInterface) {
        reloader.cancel()
    }
}
