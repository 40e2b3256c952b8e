package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Object whose booking a booking validation request checks (HCIBookingValidationObject).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIBookingValidationObject")
class BookingValidationObject
