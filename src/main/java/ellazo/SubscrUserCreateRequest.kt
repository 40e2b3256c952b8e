/*
 * Describes a serializable request to create a subscription user, with available and chosen
 * channels, hysteresis, pause begin and end, language and user id; every property has a default.
 */
package ellazo

import ellazo.HciSubscriptionChannel as Channel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrUserCreate")
class SubscrUserCreateRequest(
    val availableChannels: List<Channel> = listOf(),
    val channels: List<Channel> = listOf(),
    val hysteresis: Hysteresis? = null,
    val getDetails: Boolean = false,
    val language: String? = null,
    val pauseBegin: String? = null,
    val pauseEnd: String? = null,
    val userId: String? = null,
) : HciServiceRequest()
