/*
 * Serializable tariff booking result whose object groups, fare table and fare version all default
 * to null.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class TariffBookingResult(val bookingObjectGroups: TariffBookingObjectGroup? = null, val fareCommon: TicketTable? = null, val fareVersion: String? = null){


    companion object


}
