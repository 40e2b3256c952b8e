/*
 * Resumes the waiting coroutine once its progress dialog is dismissed, however that happens.
 */
package ellazo

import android.content.DialogInterface
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.Unit

class ProgressDialogDismissListener(private val cont: CancellableContinuation<Unit>) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        val unit = Unit
        // When cancellation caused the dismissal, the continuation is already cancelled and this
        // resume is ignored.
        cont.resume(unit)
    }
}
