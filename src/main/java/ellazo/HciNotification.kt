/*
 * Serializable notification in which only uId is required. rcvRole defaults to U, and every other
 * field defaults to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCINotification")
class HciNotification(
        val uId: String,
        val uPos: HciLocationFloorInfo? = null,
        val date: String? = null,
        val event: String? = null,
        val jid: String? = null,
        val lid: String? = null,
        val rcvRole: HCIUserRole = HCIUserRole.U,
        val rcvUId: String? = null,
        val time: String? = null)
