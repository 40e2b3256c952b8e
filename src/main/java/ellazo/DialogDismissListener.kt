/*
 * When clicked, dismisses the holder's dialog if one is set, then resumes the continuation with
 * success INSERT_AS_VIA.
 */
package ellazo

import android.view.View

class DialogDismissListener(
    private val dialogHolder: DialogHolder,
    private val continuation: na0<InsertMode>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialogHolder.dialog?.dismiss()
        continuation.resumeWith(Result.success(InsertMode.INSERT_AS_VIA))
    }
}
