package ellazo

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows a cancelable loading dialog on the main thread, then hands a reload action for the connection
 * to the repository on the IO dispatcher.
 */
internal class PushAboReloadConnection(
    val activity: ComponentActivity,
    val connectionRequest: Navigator,
    val repository: ConnectionDetailsLoader,
    val navigationHelper: NavigationHelper
) {

    /**
     * Suspends twice in order, so the dialog is showing before the reload is handed to the
     * repository.
     */
    suspend fun run() {

        withContext(context = Dispatchers.Main) {
            val loadingConnection =
                activity.getString(R.string.haf_push_load_connection)
            // Canceling the dialog by back or outside touch goes to this listener, which holds the
            // repository.
            val onCancel = ReloadOnCancelListener(repository)
            // Dismisses any earlier dialog first; otherwise the replaced reference would leave it
            // on screen with no way to close it.
            navigationHelper.dialog?.dismiss()
            navigationHelper.dialog = AlertDialog.Builder(activity)
                .setMessage(loadingConnection)
                .setCancelable(true)
                .setOnCancelListener(onCancel)
                .show()
        }

        withContext(context = Dispatchers.IO) {

            val dialog = navigationHelper.ConnectionListener(
                activity,
                connectionRequest
            )

            repository.load(dialog)
        }
    }
}
