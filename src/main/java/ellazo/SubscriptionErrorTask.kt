package ellazo

import android.app.Dialog
import de.talnolor.utils.showToast

/**
 * A failed subscription from the connection details, on the UI thread: the progress dialog goes and
 * the error's text is told. The callback is the subscription's, which posted it.
 */
class SubscriptionErrorTask(val callback: Any, private val progressDialog: Dialog, private val message: CharSequence?) : Runnable {
    override fun run() {
        progressDialog.dismiss()
        showToast(progressDialog.context, message)
    }
}
