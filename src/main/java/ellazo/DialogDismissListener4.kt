package ellazo

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Dismisses the dialog and resumes the coroutine with [InsertMode.INSERT_AS_START] when the view is clicked.
 */
class DialogDismissListener4(
    @JvmField val dialogHolder: DialogHolder,
    @JvmField val continuation: Continuation<Any?>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val dialog = dialogHolder.dialog
        if (dialog != null) {
            dialog.dismiss()
        }
        // The coroutine is resumed even when no dialog is held, so the waiting caller always
        // continues.
        continuation.resume(InsertMode.INSERT_AS_START)
    }
}
