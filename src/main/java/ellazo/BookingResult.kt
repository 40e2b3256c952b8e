package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The booking data of a booking validation or assortment answer (HCIBookingResult). Its callers read none of its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIBookingResult")
class BookingResult
