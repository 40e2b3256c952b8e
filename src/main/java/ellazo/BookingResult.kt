package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Booking data of a booking validation, assortment or tariff answer (HCIBookingResult): the booking
 * object group tree (BOG), the common fare table (common) and the fare version (FV), as BookingConverter reads them.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIBookingResult")
class BookingResult(
    @SerialName("BOG") val location: HciBookingObjectGroup? = null,
    val common: FareCommon? = null,
    @SerialName("FV") val info: String? = null,
)
