/*
 * Resumes the waiting coroutine with Unit when the dialog is dismissed, letting a caller suspended
 * on the dialog continue.
 */
package ellazo

import android.content.DialogInterface
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.Unit

class DismissListener(private val cont: CancellableContinuation<Unit>): DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        cont.resume(Unit)
    }
}
