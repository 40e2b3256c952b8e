/*
 * Shows a progress dialog with the given message and suspends the caller until the dialog is
 * dismissed.
 */
package ellazo

import android.app.ProgressDialog
import androidx.fragment.app.Fragment
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.Unit

suspend fun ProgressDialogCoroutine(fragment: Fragment, message: String) = suspendCancellableCoroutine<Unit> { continuation ->
    val dialog = ProgressDialog(fragment.requireContext())
    dialog.setMessage(message)
    dialog.setOnDismissListener(ProgressDialogDismissListener(continuation))

    // Without this handler, cancelling the coroutine would leave the dialog on screen.
    continuation.invokeOnCancellation(ProgressDialogCancelHandler(dialog))

    dialog.show()
}
