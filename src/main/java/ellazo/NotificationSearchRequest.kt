/*
 * Request model for a notification search, serialized under the given serial name. Every field has
 * a default, so callers set only what they need; period defaults to -1 and the receiver role to U.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_NotificationSearch")
internal class NotificationSearchRequest(
    val jnyFltrL: List<JourneyFilter> = listOf(),
    val locFltrL: List<LocationFilter> = listOf(),
    val rect: GeoRect2? = null,
    val date: String? = null,
    val event: String? = null,
    val period: Int = -1,
    val rcvRole: HCIUserRole = HCIUserRole.U,
    val rcvUId: String? = null,
    val time: String? = null,
    val uId: String? = null
): HciServiceRequest()
