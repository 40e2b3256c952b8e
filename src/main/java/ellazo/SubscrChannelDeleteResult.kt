/*
 * Serializable delete result with a status, an optional channel and technical messages. The last
 * two default to null and an empty list.
 */
package ellazo

import kotlinx.serialization.Serializable

@Serializable
class SubscrChannelDeleteResult(val result: HCISubscrResultStatus, val channel: HciSubscriptionChannel? = null, val techMsgL: List<String> = listOf()) :
        HciResultBase() {
    companion object {
    }
}
