/*
 * Closes the owner's current dialog, if it has one, when any dialog button is clicked.
 */
package ellazo

import android.content.DialogInterface

internal class DialogDismissListener2(private val owner: DialogOwner) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val dialog = owner.dialog
        dialog?.dismiss()
    }
}
