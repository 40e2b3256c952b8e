package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Subscription channel of the HCI model.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrChannel")
class HciSubscriptionChannel(
    val channelId: String,
    val options: List<ChannelOption> = emptyList(),
    val subscrTypes: List<SubscriptionType> = emptyList(),
    val active: Boolean = true,
    val address: String? = null,
    val confirmed: Boolean = true,
    val language: String? = null,
    val name: String? = null,
    val type: ChannelType = ChannelType.UNDEF,
    val accountId: String? = null,
)
