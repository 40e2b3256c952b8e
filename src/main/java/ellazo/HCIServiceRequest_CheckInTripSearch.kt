/*
 * Serializable request for a check-in trip search; only the check-in flag is required, and period
 * defaults to -1 when it is not given.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_CheckInTripSearch")
class HCIServiceRequest_CheckInTripSearch(
    val checkIn: Boolean,
    val date: String? = null,
    val period: Int = -1,
    val time: String? = null,
    val uId: String? = null,
) : HciServiceRequest() {
    companion object
}
