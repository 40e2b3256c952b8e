package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The object whose booking a booking validation request checks (HCIBookingValidationObject). Its callers read none of its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIBookingValidationObject")
class BookingValidationObject
