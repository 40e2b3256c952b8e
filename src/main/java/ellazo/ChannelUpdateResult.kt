/*
 * Serializable result of a channel subscription update, holding its status, the channel if one is
 * returned and the technical messages read from techMsgL.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrChannelUpdate")
class ChannelUpdateResult(
    val result: HCISubscrResultStatus,
    val channel: HciSubscriptionChannel? = null,
    @SerialName("techMsgL")
    val techMessages: List<String> = emptyList(),
) : HciResultBase()
