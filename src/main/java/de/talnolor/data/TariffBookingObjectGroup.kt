package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * A group of bookable tariff objects: nested groups, the booking objects of this level and texts.
 */
@Serializable
data class TariffBookingObjectGroup(
    val bookingObjectGroups: List<TariffBookingObjectGroup> = emptyList(),
    val bookingObjectList: List<TariffBookingObject> = emptyList(),
    val name: String? = null,
    val description: String? = null,
    val additionalInfo: String? = null,
)

/**
 * One bookable tariff object (a ticket): fare properties, price, where and when it is valid, texts.
 */
@Serializable
data class TariffBookingObject(
    val fareProperties: TicketNote? = null,
    val farePrice: TariffFarePrice? = null,
    val spatialValidity: TariffSpatialFareValidity? = null,
    val temporalValidity: TicketDate? = null,
    val name: String? = null,
    val description: String? = null,
    val detailText: String? = null,
    val infoText: String? = null,
    val note: String? = null,
    val reference: String? = null,
)

/**
 * When a ticket is valid: its begin and end as the server writes them.
 */
@Serializable
data class TicketDate(val begin: String? = null, val end: String? = null)
