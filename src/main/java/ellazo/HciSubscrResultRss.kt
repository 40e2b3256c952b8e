/*
 * Serializable subscription result with status and subscrId required; channels defaults to empty
 * and the remaining strings to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrResultRSS")
class HciSubscrResultRss(
	val status: RequestStatus,
	val subscrId: Int,
	val channels: List<HciSubscriptionChannel> = emptyList(),
	val externalId: String? = null,
	val language: String? = null,
	val rssAddress: String? = null
                                 )
