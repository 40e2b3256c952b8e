/*
 * Serializable subscription-confirm result: result, channelId and userId are required when
 * decoding, and techMsgL defaults to empty.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrChannelConfirm")
class SubscrChannelConfirmResult(
    val result: HCISubscrResultStatus,
    val channelId: String,
    val userId: String,
    @SerialName("techMsgL") val techMessages: List<String> = emptyList(),
) : HciResultBase()
