/*
 * Serializable booking-assortment service result holding optional booking data and technical
 * message strings, both absent by default.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_BookingAssortment")
class BookingAssortmentResult(
    val data: BookingResult? = null,
    val techMsgL: List<String> = emptyList(),
) : HciResultBase()
