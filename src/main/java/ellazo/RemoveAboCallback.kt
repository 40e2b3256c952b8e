package ellazo

import android.app.ProgressDialog
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.TrackingUtils
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.showToast

/**
 * Hears the removal of the connection's push abo from the details screen (DeferredActionRunnable):
 * shows the progress while it runs; on success tracks the removal and refreshes the screen, on an
 * error shows its message.
 */
class RemoveAboCallback(
    private val screen: ConnectionDetailsScreen,
    private val progressDialog: ProgressDialog,
    private val abo: ConnectionPushAbo
) : PushSyncListener {
    override fun onStart() {
        runOnUiThread { progressDialog.show() }
    }

    override fun onSuccess() {
        runOnUiThread {
            progressDialog.dismiss()
            TrackingUtils.trackPushEvent(4, abo)
            screen.refreshUi()
        }
    }

    override fun onError(message: CharSequence?) {
        runOnUiThread {
            progressDialog.dismiss()
            showToast(progressDialog.context, message)
        }
    }
}
