/*
 * Serializable HIM search service result holding optional common data plus message, tech-info and
 * tech-message lists, each empty by default.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_HimSearch")
class HimSearchResult(
    val common: CommonData? = null,
    val msgL: List<MessageItem> = emptyList(),
    val techInfoL: List<TechInfoItem> = emptyList(),
    val techMsgL: List<String> = emptyList(),
) : HciResultBase()
