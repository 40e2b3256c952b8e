package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A Tier usage's state (the descriptor properties of TierDynamicUsageDto), with the fields of the
 * booking service's copy and the vehicle's state (bookee) that the Tier details read. Every field is
 * optional.
 */
@Serializable
@SerialName("de.talnolor.spf.service.TierBookingStateProperties")
data class TierBookingStateProperties(
    val batteryLevel: Int? = null,
    override val startTime: String? = null,
    override val endTime: String? = null,
    override val startLocation: GeoLocation? = null,
    override val endLocation: GeoLocation? = null,
    val vehicleCode: Int? = null,
    val licensePlate: String? = null,
    val rentalId: String? = null,
    val bookee: Bookee? = null,
) : BookingPropertiesBase() {

    @Serializable
    data class Bookee(val state: String? = null)
}
