/*
 * Serializable result that carries optional booking data and a list of technical messages, both
 * defaulting to empty.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_BookingData")
internal class BookingDataResult(
    val data: BookingData? = null,
    val techMsgL: List<String> = emptyList()
) : HciResultBase()
