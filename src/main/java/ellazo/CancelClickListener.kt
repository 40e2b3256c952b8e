/*
 * On any button click, dispatches a CANCEL DialogEvent with a null payload through the owner's
 * result dispatcher.
 */
package ellazo

import android.content.DialogInterface

class CancelClickListener(val owner: DialogOwner) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        owner.resultDispatcher().dispatch(DialogEvent("CANCEL", null))
    }
}
