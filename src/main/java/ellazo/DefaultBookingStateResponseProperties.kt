package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Default implementation of BookingPropertiesBase
 */
@Serializable
@SerialName("de.talnolor.spf.service.DefaultBookingStateResponseProperties")
data class DefaultBookingStateResponseProperties(
    override val startTime: String? = null,
    override val endTime: String? = null,
    override val startLocation: GeoLocation? = null,
    override val endLocation: GeoLocation? = null
) : BookingPropertiesBase()
