package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * State properties of a booking.
 */
@Serializable
@SerialName("de.talnolor.spf.service.GefosStateProperties")
data class GefosStateProperties(
    /**
     * time string of the booking start time
     */
    override val startTime: String? = null,

    /**
     * time string of the booking end time
     */
    override val endTime: String? = null,

    override val startLocation: GeoLocation? = null,

    override val endLocation: GeoLocation? = null,

    val licensePlate: String? = null,

    /**
     * detailed task status
     */
    val taskVsStatus: String? = null,

    /**
     * current task status
     */
    val taskStatus: String? = null,

    /**
     * latitude
     */
    val lat: Double? = null,

    /**
     * longitude
     */
    val lng: Double? = null

) : BookingPropertiesBase()
