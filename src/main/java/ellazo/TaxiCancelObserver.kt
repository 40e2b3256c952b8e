/*
 * Reacts to the outcome of a taxi booking cancellation by showing an alert in the fragment's
 * activity. It shows a success message when the observed value is true and a failure message
 * otherwise, each with an OK button handled by TaxiCancelClickListener.
 */
package ellazo

import androidx.lifecycle.Observer
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

class TaxiCancelObserver(val fragment: TaxiBookingDetailsFragment) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        // The observed value must be a Boolean; any other value, including null, makes this cast
        // throw.
        val result = o as Boolean
        if (result) {
            val haf_xbook_cancel_taxi_booking_succeed = R.string.haf_xbook_cancel_taxi_booking_succeed
            val builder = AlertDialog.Builder(fragment.requireActivity())
            builder.setMessage(haf_xbook_cancel_taxi_booking_succeed)
            builder.setPositiveButton(R.string.haf_ok, TaxiCancelClickListener())
            builder.show()
        } else {
            val haf_xbook_cancel_taxi_booking_failed = R.string.haf_xbook_cancel_taxi_booking_failed
            val builder = AlertDialog.Builder(fragment.requireActivity())
            builder.setMessage(haf_xbook_cancel_taxi_booking_failed)
            builder.setPositiveButton(R.string.haf_ok, TaxiCancelClickListener())
            builder.show()
        }
    }
}
