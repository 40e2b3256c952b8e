/*
 * Maps taxi booking state strings and cancel reasons to string, color and icon resources for a
 * BookingStatusView. Unknown states fall back to the superclass for state text and color, but
 * yield 0 for status text and icon.
 */
package ellazo

import androidx.annotation.ColorRes
import de.talnolor.spf.R
import de.talnolor.spf.ui.BookingStatusView

class TaxiBookingStatus(view: BookingStatusView): BookingStatusPresenter(view) {

    /**
     * Extra status text exists only for ERROR, NETWORK_ERROR and CANCELED with one of the four
     * listed reasons; for example, CANCELED with an unlisted reason returns 0.
     */
    override fun getStatusTextRes(bookingState: String?, cancelReason: String?): Int =
        when (bookingState) {
            "ERROR" -> R.string.haf_booking_state_taxi_error_additional
            "NETWORK_ERROR" -> R.string.haf_booking_state_taxi_network_error_additional
            "CANCELED" -> when (cancelReason) {
                "STORNIERT_DURCH_ZENTRALE" -> R.string.haf_booking_state_taxi_canceled_dispatch
                "STORNIERT_DURCH_BESTELLER" -> R.string.haf_booking_state_taxi_canceled_usercancel
                "STORNIERT_UNVERMITTELBAR" -> R.string.haf_booking_state_taxi_canceled_unplacable
                "STORNIERT_KEIN_TAXI_VERFUEGBAR" -> R.string.haf_booking_state_taxi_canceled_unavailable
                else -> 0
            }
            else -> 0
        }

    /**
     * A null or unlisted bookingState, such as "PENDING", is resolved by the superclass using
     * usageState.
     */
    override fun getStateTextRes(usageState: UsageState?, bookingState: String?): Int =
        when (bookingState) {
            "APPROACHING" -> R.string.haf_booking_state_taxi_approaching
            "NEARBY" -> R.string.haf_booking_state_taxi_nearby
            "ACCEPTED" -> R.string.haf_booking_state_taxi_accepted
            "NETWORK_ERROR" -> R.string.haf_booking_state_taxi_network_error
            "OFFERED" -> R.string.haf_booking_state_taxi_offered
            "ARRIVED" -> R.string.haf_booking_state_taxi_arrived
            "ERROR" -> R.string.haf_booking_state_taxi_error
            "CANCELED" -> R.string.haf_booking_state_taxi_canceled
            "COMPLETED" -> R.string.haf_booking_state_taxi_completed

            else -> super.getStateTextRes(usageState, bookingState)
        }

    /**
     * Yellow marks the in-progress states, green ARRIVED, red the two error states, and medium the
     * finished CANCELED and COMPLETED.
     */
    @ColorRes
    override fun getStateColorRes(usageState: UsageState?, bookingState: String?) =
        when (bookingState) {
            "APPROACHING" -> R.color.haf_booking_state_yellow
            "NEARBY" -> R.color.haf_booking_state_yellow
            "ACCEPTED" -> R.color.haf_booking_state_yellow
            "NETWORK_ERROR" -> R.color.haf_booking_state_red
            "OFFERED" -> R.color.haf_booking_state_yellow
            "ARRIVED" -> R.color.haf_booking_state_green
            "ERROR" -> R.color.haf_booking_state_red
            "CANCELED" -> R.color.haf_booking_state_medium
            "COMPLETED" -> R.color.haf_booking_state_medium
            else -> super.getStateColorRes(usageState, bookingState)
        }

    override fun getDefaultColor() = R.color.haf_booking_state_medium

    /**
     * The critical icon is shown only for the two error states, the same ones that get extra
     * status text apart from CANCELED.
     */
    override fun getStatusIconRes(bookingState: String?) =
        if (bookingState == "ERROR" || bookingState == "NETWORK_ERROR") R.drawable.haf_ic_rt_critical else 0
}
