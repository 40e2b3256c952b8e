/*
 * Serializable result of a location search, holding optional common data, the found locations,
 * scroll context strings and technical messages, each list defaulting to empty.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocSearch")
class HciLocSearchResult(
    val common: CommonData? = null,
    val locL: List<HciLocationData> = emptyList(),
    val scrollCtxL: List<String> = emptyList(),
    val techMsgL: List<String> = emptyList(),
) : HciResultBase()
