package ellazo

import android.content.DialogInterface

/**
 * A dialog button that only closes the dialog (AppUtils' offline notice).
 */
class DialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
