/*
 * Serializable service result with common data, technical messages and share texts; every field
 * has a default, so missing keys decode.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_ShareTrip")
class HCIServiceResult_ShareTrip(
    val common: CommonData? = null,
    val techMsgL: List<String> = emptyList(),
    val texts: List<ShareText> = emptyList(),
) : HciResultBase()
