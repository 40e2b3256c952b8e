/*
 * Serializable request that names a user and, optionally, a subscription channel to update; the
 * serial name sets the type identifier used when it is encoded.
 */
package ellazo

import ellazo.HciSubscriptionChannel as Channel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrChannelUpdate")
class SubscrChannelUpdateRequest (
    @JvmField val userId: String,
    @JvmField val channel: Channel? = null
) : HciServiceRequest()
