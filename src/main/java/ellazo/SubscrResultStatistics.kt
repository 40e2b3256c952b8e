/*
 * Serializable subscription statistics result under the serial name shown; only status and
 * subscrId are required, jnyFltrL and stPairL are read into jnyFilters and stopPairs, and missing
 * fields default to empty lists, false, null or 0.
 */
package ellazo

import ellazo.HciSubscriptionChannel as Channel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrResultStatistics")
class SubscrResultStatistics(
        val status: RequestStatus,
        val subscrId: Int,
        val channels: List<Channel> = emptyList(),
        @SerialName("jnyFltrL")
        val jnyFilters: List<JourneyFilter> = emptyList(),
        @SerialName("stPairL")
        val stopPairs: List<StationPair> = emptyList(),
        val baim: Boolean = false,
        val externalId: String? = null,
        val language: String? = null,
        val regExtId: Int = 0,
)
