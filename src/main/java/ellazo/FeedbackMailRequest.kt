/*
 * Serializable feedback-mail request sent under a fixed serial name; the sender address is written
 * as "sendAddr", other fields default to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_FeedbackMail")
class FeedbackMailRequest(
    @SerialName("sendAddr")
    val sendAddress: String,
    val captchaToken: String? = null,
    val mailText: String? = null,
    val sendName: String? = null
) : HciServiceRequest()
