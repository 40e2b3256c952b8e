/*
 * Decodes a HimAffect service result; every field has a default, so absent JSON keys give empty
 * lists or a null common block.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_HimAffect")
internal class HimAffectResult(
    @SerialName("affLocRefL")
    val affLocRefs: List<Int> = emptyList(),
    val common: CommonData? = null,
    @SerialName("techMsgL")
    val techMessages: List<String> = emptyList()
) : HciResultBase()
