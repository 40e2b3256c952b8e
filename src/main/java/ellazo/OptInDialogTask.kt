/*
 * Shows a non-cancelable opt-in dialog and resumes the suspended caller once the user accepts.
 * Accepting records the configured dialog ID as confirmed, dismisses the dialog and resumes the
 * continuation. Cancelling the coroutine dismisses the dialog instead. run inflates and shows
 * views, so it must execute on the UI thread.
 */
package ellazo

import de.talnolor.app.MainConfig
import kotlin.coroutines.resume
import kotlin.Unit

class OptInDialogTask(
    val activity: androidx.appcompat.app.AppCompatActivity,
    val continuation: kotlinx.coroutines.CancellableContinuation<Unit>,
    val model: TrackingOptInHandler,
) : Runnable {
    override fun run() {
        val activity = this@OptInDialogTask.activity
        val continuation = this@OptInDialogTask.continuation
        val alertDialog = androidx.appcompat.app.AlertDialog.Builder(activity).apply {
            setCancelable(false)
            setTitle(de.talnolor.android.R.string.haf_optin_title)
        }.create()

        val dialogView = android.view.LayoutInflater.from(activity)
            .inflate(de.talnolor.android.R.layout.haf_dialog_optin, null)
        val acceptButton = dialogView.findViewById<android.view.View>(de.talnolor.android.R.id.accept_button)
        acceptButton.setOnClickListener {
            // The ID is stored as a string, and a missing config entry is stored as "0".
            PreferenceStore.getStore("DIALOG_ID_STORAGE")
                .put(
                    "LAST_CONFIRMED_ID",
                    MainConfig.instance.getInt("SIMPLE_OPT_IN_DIALOG_ID", 0).toString()
                )
            alertDialog.dismiss()
            continuation.resume(Unit)
        }

        val dialogMessage = dialogView.findViewById<android.widget.TextView>(de.talnolor.android.R.id.dlg_message)
        dialogMessage.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        alertDialog.setView(dialogView)
        alertDialog.show()
        continuation.invokeOnCancellation { alertDialog.dismiss() }
    }
}
