/*
 * Serializable service result that holds a subscription status and a list of technical messages,
 * which is empty when the serialized form has no techMsgL.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrStatus")
class HciSubscrStatusResult(
    val result: HCISubscrResultStatus,
    @SerialName("techMsgL") private val techMessages: List<String> = emptyList()
) : HciResultBase()
