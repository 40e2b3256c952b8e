/*
 * Holds a journey details response: common data, global messages, the journey, technical messages
 * and three optional strings, all defaulted.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_JourneyDetails")
class JourneyDetailsResult(
    val common: CommonData? = null,
    @SerialName("globMsgL") val globalMessages: List<HciInfoTextRef> = listOf(),
    val journey: Journey? = null,
    @SerialName("techMsgL") val techMessages: List<String> = listOf(),
    val fpB: String? = null,
    val fpE: String? = null,
    val planrtTS: String? = null,
): HciResultBase()
