/*
 * Serializable model stored under the given serial name. Only jid, status and subscrId are
 * required; when any other field is absent it takes its default of null, an empty list, false or
 * zero.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrResultJourney")
class HCISubscrResultJourney(
        val jid: String,
        val status: RequestStatus,
        val subscrId: Int,
        val aLoc: HciLocationData? = null,
        val channels: List<HciSubscriptionChannel> = listOf(),
        val dLoc: HciLocationData? = null,
        val aDate: String? = null,
        val aTime: String? = null,
        val baim: Boolean = false,
        val dDate: String? = null,
        val dTime: String? = null,
        val eventCount: Int = 0,
        val externalId: String? = null,
        val language: String? = null,
        val prodName: String? = null
)
