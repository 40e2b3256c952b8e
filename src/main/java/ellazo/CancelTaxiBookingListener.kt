package ellazo

import android.content.DialogInterface

/** The cancel confirmation's positive button: asks the platform to cancel the taxi booking. */
class CancelTaxiBookingListener(private val screen: TaxiBookingDetailsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        screen.getViewModel().executeOperation(OperationRequest("CANCEL", null))
    }
}
