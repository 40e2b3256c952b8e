/*
 * Serializable result of a location match request: the match, optional common data and technical
 * messages.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocMatch")
class HciLocMatchResult constructor(
    val match: LocationMatch,
    val common: CommonData? = null,
    val techMsgL: List<String> = emptyList()
) : HciResultBase()
