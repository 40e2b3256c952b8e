package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * A group of bookable tariff objects: nested groups, the booking objects of this level and texts;
 * path is the group's place in the tariff tree (a prefix of its booking objects' paths).
 */
@Serializable
data class TariffBookingObjectGroup(
    val bookingObjectGroups: List<TariffBookingObjectGroup> = emptyList(),
    val bookingObjectList: List<TariffBookingObject> = emptyList(),
    val name: String? = null,
    val description: String? = null,
    val additionalInfo: String? = null,
    val path: String? = null,
)

/**
 * One bookable tariff object (a ticket): fare properties, price, where and when it is valid, texts.
 * product, level and customerType are indexes into the booking answer's TicketTable; fareSupplier
 * is the product's owner, path its place in the tariff tree.
 */
@Serializable
data class TariffBookingObject(
    val fareProperties: TicketNote? = null,
    val farePrice: TariffFarePrice? = null,
    val spatialValidity: TariffSpatialFareValidity? = null,
    val temporalValidity: TariffTemporalFareValidity? = null,
    val name: String? = null,
    val description: String? = null,
    val detailText: String? = null,
    val infoText: String? = null,
    val note: String? = null,
    val reference: String? = null,
    val path: String? = null,
    val fareSupplier: String? = null,
    val product: Int? = null,
    val level: Int? = null,
    val customerType: Int? = null,
    val flatFare: Boolean = false,
)
