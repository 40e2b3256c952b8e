package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a SubscrChannelCreate request (HCIServiceRequest_SubscrChannelCreate): a new channel of [type] for the push
 * user [userId], accepting [subscrTypes], with its address (the messaging token for the app's own channel, as
 * updateChannel sends it), name and options.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrChannelCreate")
class SubscrChannelCreateRequest(
    val type: ChannelType,
    val userId: String,
    val subscrTypes: List<SubscriptionType> = emptyList(),
    val address: String? = null,
    val name: String? = null,
    var options: List<ChannelOption> = emptyList(),
) : HciServiceRequest()

typealias ChannelCreate = SubscrChannelCreateRequest
typealias ChannelDelete = SubscrChannelDeleteRequest
typealias ChannelUpdate = SubscrChannelUpdateRequest
typealias ChannelData = HciSubscriptionChannel
typealias SubscriptionDelete = SubscrDeleteRequest
