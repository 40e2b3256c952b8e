/*
 * Reacts to each booking status update by refreshing the status view, when one was given, and by
 * showing a "ride ended" dialog when the state goes from set to absent.
 */
package ellazo

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.spf.ui.BookingStatusView
import kotlin.Unit

class BookingStatusUpdateLambda(val view: BookingStatusView?, fragment: TaxiBookingDetailsFragment) : Function1<BookingStatus?, Unit> {
    val fragment : TaxiBookingDetailsFragment

    init {
        this.fragment = fragment
    }

    override fun invoke(status: BookingStatus?) {
        if (view != null) {
            BookingStatusPresenter(view).bind(status)
        }
        val previousState = fragment.previousStatus
        // The dialog only appears on the change from a known state to none; storing the status
        // afterwards keeps later null updates from showing it again.
        if (status?.state == null && previousState?.state != null) {
            val builder = AlertDialog.Builder(fragment.requireActivity())
            builder.setTitle(fragment.title)
            builder.setMessage(R.string.haf_xbook_ride_ended)
            builder.setPositiveButton(R.string.haf_ok, null)
            builder.show()
        }
        fragment.previousStatus = status
        return
    }
}
