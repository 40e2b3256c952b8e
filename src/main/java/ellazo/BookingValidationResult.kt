/*
 * Holds a booking validation response: optional booking data and technical message strings, each
 * defaulting when absent.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_BookingValidation")
class BookingValidationResult(
    val data: BookingResult? = null,
    @SerialName("techMsgL") val techMessages: List<String> = listOf(),
): HciResultBase()
