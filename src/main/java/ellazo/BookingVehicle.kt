/*
 * Serializable booking vehicle model mapping the short keys VNV, VCO, VEN and VEX; the fare list
 * defaults to empty and the strings default to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIBookingVehicle")
class BookingVehicle(
    @SerialName("VNV") val vehicles: List<Fare> = emptyList(),
    @SerialName("VCO") val vehicleCode: String? = null,
    @SerialName("VEN") val vehicleName: String? = null,
    @SerialName("VEX") val vehicleExtra: String? = null
)
