package ellazo

import android.app.ProgressDialog
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.showToast

/**
 * Hears the deletion of the push user after the push agreement was withdrawn: shows the progress
 * while it runs; on success stores the withdrawn agreement and refreshes the row, on an error shows
 * its message and leaves the agreement given.
 */
class ConsentCallback(
    private val listener: ConsentSwitchListener,
    private val progressDialog: ProgressDialog
) : PushSyncListener {
    override fun onStart() {
        runOnUiThread { progressDialog.show() }
    }

    override fun onSuccess() {
        runOnUiThread {
            progressDialog.dismiss()
            PreferenceStore.putBoolean(progressDialog.context, "user_agreement", false)
            listener.callback?.refreshOnUiThread()
        }
    }

    override fun onError(message: CharSequence?) {
        runOnUiThread {
            progressDialog.dismiss()
            showToast(progressDialog.context, message)
        }
    }
}
