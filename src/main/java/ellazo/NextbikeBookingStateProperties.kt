/*
 * Holds the serializable state of a bike rental booking under a fixed serial name. Every field is
 * nullable and defaults to null, so absent keys still decode. The location and time fields
 * override BookingPropertiesBase.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.NextbikeBookingStateProperties")
data class NextbikeBookingStateProperties(
    val rentalId: String? = null,
    val code: String? = null,
    val bikeType: String? = null,
    val bikeNumber: String? = null,
    val lockTypes: List<String>? = null,
    val returnViaApp: Boolean? = null,
    override val startLocation: GeoLocation? = null,
    override val endLocation: GeoLocation? = null,
    override val startTime: String? = null,
    override val endTime: String? = null
) : BookingPropertiesBase()
