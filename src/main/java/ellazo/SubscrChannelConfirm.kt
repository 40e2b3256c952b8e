package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request: confirms a subscription channel
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrChannelConfirm")
class SubscrChannelConfirm(

        /**
         * Channel Id for the subscription
         */
        val channelId: String,

        /**
         * Confirmation token for the subscription
         */
        val confirmationToken: String,

        /**
         * User Id for the subscription
         */
        val userId: String

) : HciServiceRequest()
