/*
 * Serializable share-trip service request. mail, sms and captchaToken default to null, and the
 * secondary constructor builds a request from only ctxRecon and modes.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_ShareTrip")
class ShareTripRequest(
    val ctxRecon: String,
    val mail: ShareMail? = null,
    val modes: List<ShareMode>,
    val sms: ShareSms? = null,
    val captchaToken: String? = null
) : HciServiceRequest() {
    constructor(ctxRecon: String, modes: List<ShareMode>) : this(ctxRecon, null, modes, null, null)
}
