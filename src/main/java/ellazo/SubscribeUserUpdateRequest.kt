package ellazo

import ellazo.HciSubscriptionChannel as Channel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * HCIServiceRequest_SubscrUserUpdate
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrUserUpdate")
class SubscribeUserUpdateRequest(
    val userId: String,
    val availableChannels: List<Channel> = emptyList(),
    val channels: List<Channel> = emptyList(),
    val hysteresis: Hysteresis? = null,
    val getDetails: Boolean = false,
    val language: String? = null,
    val pauseBegin: String? = null,
    val pauseEnd: String? = null,
) : HciServiceRequest()
