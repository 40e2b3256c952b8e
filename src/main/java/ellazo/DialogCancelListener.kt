package ellazo

import android.content.DialogInterface

/**
 * Cancelling a wait dialog interrupts the lookup that runs on [thread] (the app's link handling,
 * `UriRequestHandler.showLocationById`).
 */
class DialogCancelListener(private val thread: Thread) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        thread.interrupt()
    }
}
