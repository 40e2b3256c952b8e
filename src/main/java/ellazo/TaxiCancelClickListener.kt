package ellazo

import android.content.DialogInterface

/** OK button of the cancellation's result: closes the message. */
class TaxiCancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
