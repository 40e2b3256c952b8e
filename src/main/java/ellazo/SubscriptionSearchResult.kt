/*
 * Holds a subscription search result that kotlinx.serialization reads under a fixed serial name,
 * with one list per subscription kind.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input may omit any list or the name, since these default to empty or null, but result and userId
 * must be present.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrSearch")
class SubscriptionSearchResult(
    val result: HCISubscrResultStatus,
    val userId: String,
    val conSubscrL: List<SubscrResultCon> = listOf(),
    val idSubscrL: List<SubscrResultId> = listOf(),
    val intvlSubscrL: List<SubscrResultInterval> = listOf(),
    val jnySubscrL: List<ClassItem> = listOf(),
    val rssSubscrL: List<HciSubscrResultRss> = listOf(),
    val statSubscrL: List<SubscrResultStatistics> = listOf(),
    val tagL: List<String> = listOf(),
    val techMsgL: List<String> = listOf(),
    val name: String? = null
) : HciResultBase()
