package ellazo

import de.talnolor.data.TicketTable

/**
 * The booking result that the ticket shop hands to showTicketProductScreen (input type "product"),
 * read from its JSON: the booking object groups, the table that their indexes name and the fare version.
 */
class BookingResultJson(
    val bookingObjectGroups: HciBookingObjectGroup? = null,
    val fareCommon: TicketTable? = null,
    val fareVersion: String? = null,
)
