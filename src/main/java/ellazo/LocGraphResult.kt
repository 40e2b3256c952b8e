/*
 * Decodes a LocGraph service result: lines, product graphs and two lists of integer references,
 * plus common data and technical messages. Every field has a default, so missing keys give empty
 * lists or null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocGraph")
internal class LocGraphResult(
    val common: CommonData? = null,
    @SerialName("lineL")
    val lines: List<HciLine> = emptyList(),
    @SerialName("locStartEndRefL")
    val locStartEndRefs: List<Int> = emptyList(),
    @SerialName("locStopRefL")
    val locStopRefs: List<Int> = emptyList(),
    @SerialName("prodGraphL")
    val productGraphs: List<ProductGraph> = emptyList(),
    @SerialName("techMsgL")
    val techMessages: List<String> = emptyList()
) : HciResultBase()
