package ellazo

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.ticketing.TicketEosConnector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.Unit

/**
 * A [PriorityTask] that shows the EOS backend selection dialog. The dialog
 * is shown, if the current EOS connector has the feature of selectable backends
 * and no backend was yet selected.
 */
class EosBackendDialogTask : PriorityTask(Priority.LOW) {

    /**
     * Returns early, without touching the activity, unless registry feature 3 is present; every
     * later check assumes it is.
     */
    override suspend fun run(activity: AppCompatActivity) {
        if (!ServiceRegistry.isAvailable(3))
            return
    
        val connector = ServiceRegistry.get(TicketEosConnector::class.java) as TicketEosConnector?
    
        // No need if no EOS connector exists
        if (connector == null)
            return
    
        // No need if no feature enabled
        if (!connector.hasFeatureBackendSelectableByUser())
            return
    
        // No need if backend has already specified
        if (!connector.isBackendSelectionRequired(activity))
            return
    
        // The dialog must be created on the main thread, so the wait happens there; run() suspends
        // until the dialog is dismissed, which keeps lower-priority tasks from starting while it
        // is open.
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Unit> { continuation ->
                connector.showBackendSelectionDialog(
                    activity,
                    false,
                    DialogInterface.OnDismissListener { dialog ->
                        BackendSelector.onDialogDismissed(activity, connector)
                        dialog?.dismiss()
                        // Resuming inside the dismiss listener is the only path that ends the
                        // suspension, so a dialog that is never dismissed keeps this task waiting
                        // until it is cancelled.
                        continuation.resume(Unit)
                    }
                )
                // Cancellation leaves the dialog as it is; nothing is closed or reset here.
                continuation.invokeOnCancellation { }
            }
        }
    }
}
