package ellazo

import de.talnolor.data.TariffBookingResult

/**
 * Turns the ticket shop's booking result into the app's booking answer, the form that
 * EosTicketFactory reads.
 */
object BookingResultConverter {
    @JvmStatic
    fun toJourney(result: BookingResultJson): TariffBookingResult =
        TariffBookingResult(result.bookingObjectGroups?.let { ChecksumUtil.convertBookingGroup(it) }, result.fareCommon, result.fareVersion)
}
