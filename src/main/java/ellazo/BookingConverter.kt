/*
 * Converts a booking result into a tariff booking result: the location group is converted when
 * present, fare elements become a ticket table, and info passes through unchanged.
 */
package ellazo

import de.talnolor.data.TariffBookingResult
import de.talnolor.data.TariffBookingObjectGroup
import de.talnolor.data.TicketTableEntry
import de.talnolor.data.TicketTable

object BookingConverter {
    @JvmStatic
    fun convertBookingResult(bookingResult: BookingResult): TariffBookingResult {
        val bookingLocation = bookingResult.location;
        val location: TariffBookingObjectGroup? = if (bookingLocation != null) ChecksumUtil.convertBookingGroup(bookingLocation) else null;

        val bookingCommon = bookingResult.common;
        // Null common data or null fare elements give null fares, while an empty list gives an
        // empty ticket table.
        val fares = bookingCommon?.fareElements
            ?.map { br -> TicketTableEntry(br.ons) }
            ?.let { it.toList() }
            ?.let(::TicketTable);

        return TariffBookingResult(location, fares, bookingResult.info);
    }
}
