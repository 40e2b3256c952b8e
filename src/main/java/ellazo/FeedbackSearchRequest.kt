/*
 * Describes a feedback search request for kotlinx.serialization under a fixed serial name, as an
 * HciServiceRequest subtype. Each field has a default, so empty lists, nulls, period -1 and role U
 * apply wherever a value is omitted.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_FeedbackSearch")
class FeedbackSearchRequest(
        val jnyFltrL: List<JourneyFilter> = emptyList(),
        val locFltrL: List<LocationFilter> = emptyList(),
        val rect: GeoRect2? = null,
        val date: String? = null,
        val period: Int = -1,
        val rcvRole: HCIUserRole = HCIUserRole.U,
        val rcvUId: String? = null,
        val text: String? = null,
        val time: String? = null,
        val uId: String? = null
) : HciServiceRequest()
