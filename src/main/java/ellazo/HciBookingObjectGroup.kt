/*
 * Decodes a booking answer's tariff offers as a tree: groups nest recursively, and each level
 * holds HciBookingObject tickets with optional fare properties, price, spatial validity and
 * temporal validity. Every field defaults to null or an empty list, so members that the JSON
 * leaves out decode without error.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A group of the server's bookable tariff objects, as a booking answer gives it: nested groups
 * and the booking objects (tickets) of this level.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIBookingObjGroup")
class HciBookingObjectGroup(
    val bookingObjectGroups: List<HciBookingObjectGroup> = emptyList(),
    val bookingObjects: List<HciBookingObject> = emptyList(),
    val name: String? = null,
    val description: String? = null,
    val additionalInfo: String? = null,
)

@Serializable
class HciBookingObject(
    val fareProperties: FareProperties? = null,
    val farePrice: FarePrice? = null,
    val fareValidity: FareValidity? = null,
    val temporalFareValidity: TemporalFareValidity? = null,
    val name: String? = null,
    val description: String? = null,
    val detailText: String? = null,
    val infoText: String? = null,
    val note: String? = null,
    val reference: String? = null,
) {
    @Serializable
    class FareProperties(val properties: String? = null)

    @Serializable
    class FarePrice(val price: Int? = null, val currency: String? = null)

    /**
     * via defaults to a new, empty mutable list for each instance.
     */
    @Serializable
    class FareValidity(val origin: Int? = null, val destination: Int? = null, val via: MutableList<Int> = mutableListOf())

    /**
     * Begin date and time stay separate raw strings; nothing here parses or checks their format.
     */
    @Serializable
    class TemporalFareValidity(val beginDate: String? = null, val beginTime: String? = null)
}
