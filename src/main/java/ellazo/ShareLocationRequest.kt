/*
 * Models a serializable share-location service request whose properties are written under the
 * short names given by SerialName; mail, sms, captchaToken, date and time default to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_ShareLocation")
internal class ShareLocationRequest(
	@SerialName("loc") val location: HciLocationData,
	@SerialName("act") val activity: ShareLocationAction,
	@SerialName("frwd") val forward: Boolean,
	@SerialName("mail") val mail: ShareMail? = null,
	@SerialName("modes") val modes: List<ShareMode>,
	@SerialName("sms") val sms: ShareSms? = null,
	@SerialName("captchaToken") val captchaToken: String? = null,
	@SerialName("date") val date: String? = null,
	@SerialName("time") val time: String? = null
) : HciServiceRequest() {

	/**
	 * This shorter constructor sets forward to false and leaves mail, sms and captchaToken null.
	 */
	constructor(location: HciLocationData, activity: ShareLocationAction, modes: List<ShareMode>, date: String?, time: String?) :
		this(location, activity, false, null, modes, null, null, date, time)
}
