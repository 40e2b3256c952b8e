package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Details of one subscription as the server keeps it (HCISubscrDetails): its id, user, status, channels and the
 * subscription of its kind.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrDetails")
class SubscrDetails(
    val subscrId: Int? = null,
    val userId: String? = null,
    val status: RequestStatus? = null,
    val channels: List<HciSubscriptionChannel> = emptyList(),
    val conSubscr: HciSubscrCon? = null,
    val eventHistory: EventHistorySubscription? = null,
    val intvlSubscr: SubscriptionInterval? = null,
    val jnySubscr: JourneySubscription? = null,
    val rssSubscr: RssSubscription? = null,
    val statSubscr: StatisticsSubscription? = null,
    val baim: Boolean = false,
    val externalId: String? = null,
    val language: String? = null,
    val nPass: Int? = null
)
