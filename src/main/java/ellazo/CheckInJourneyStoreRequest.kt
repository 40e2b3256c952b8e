/*
 * Serializable service request carrying the checkIn flag, journey jid and user uId; both location
 * indices default to -1, the rest to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_CheckInJourneyStore")
class CheckInJourneyStoreRequest(
    val checkIn: Boolean,
    val jid: String,
    val uId: String,
    val uPos: HciLocationFloorInfo? = null,
    val aLocIdx: Int = -1,
    val dLocIdx: Int = -1,
    val date: String? = null
) : HciServiceRequest()
