/*
 * Shows the What's New dialog when the configured WHATS_NEW_ID differs from the ID stored in the
 * firststart store, then suspends until the dialog is dismissed.
 */
package ellazo

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.app.MainConfig
import de.talnolor.tracking.Webbug
import de.talnolor.utils.runOnUiThread
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.Unit

class WhatsNewTask(private val forced: Boolean) : PriorityTask(Priority.WHATS_NEW) {
    override suspend fun run(activity: AppCompatActivity) {
        var show = false

        val features = MainConfig.instance

        // Both the enable flag and a non-empty text are required; otherwise nothing is stored or
        // shown.
        if (features.getBoolean("WHATS_NEW_ENABLED", false) && !TextUtils.isEmpty(features.getString("WHATS_NEW_TEXT", ""))) {
            val config = PreferenceStore.getStore("firststart")
            // Forced runs only record the current ID, marking it as seen without showing the
            // dialog.
            if (forced) {
                config.put("whatsNewShown", features.getString("WHATS_NEW_ID"))
            } else if (!config.containsKey("whatsNewShown") || config["whatsNewShown"] != features.getString("WHATS_NEW_ID")) {
                config.put("whatsNewShown", features.getString("WHATS_NEW_ID"))
                show = true
            }
        }

        if (show) suspendCancellableCoroutine<Unit> { cont ->
            runOnUiThread {
                // the dialog is shown on the UI thread; the coroutine resumes once it is dismissed
                val whatsNewDialog = WhatsNewDialog(activity)
                Webbug.trackScreen(activity, "whatsnew")
                whatsNewDialog.dialog.setOnDismissListener {
                    whatsNewDialog.dialog.dismiss()
                    cont.resume(Unit)
                }
                whatsNewDialog.dialog.show()

                // Cancelling the waiting coroutine dismisses the dialog.
                cont.invokeOnCancellation {
                    whatsNewDialog.dialog.dismiss()
                }
            }
        }
    }
}
