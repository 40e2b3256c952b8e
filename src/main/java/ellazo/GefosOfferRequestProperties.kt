/*
 * Serializable set of optional fields for an offer request: names, start time, origin and
 * destination addresses and geo points, a message and display features, all null by default.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the type name used in polymorphic encoding, apart from the Kotlin class
 * name.
 */
@Serializable
@SerialName("de.talnolor.spf.service.GefosOfferRequestProperties")
data class GefosOfferRequestProperties(
    val centerName: String? = null,
    val startTime: String? = null,
    val street: String? = null,
    val city: String? = null,
    val destStreet: String? = null,
    val destCity: String? = null,
    val message: String? = null,
    val features: List<DisplayMode>? = null,
    val start: GeoLocation? = null,
    val end: GeoLocation? = null,
) : RequestProperties() {

    companion object
}
