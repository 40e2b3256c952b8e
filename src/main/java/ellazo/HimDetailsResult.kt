/*
 * Serializable result of a message details request: optional common data, lists of integer
 * references, technical messages and a last-update string. The private field carries the JSON key
 * "lastUpd", and the public lastUpd property reads and writes it through DbVersionCheck.delegate.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_HimDetails")
class HimDetailsResult(
    val common: CommonData? = null,
    val edgeRefL: List<Int> = emptyList(),
    val msgRefL: List<Int> = emptyList(),
    val regionRefL: List<Int> = emptyList(),
    val techMsgL: List<String> = emptyList(),

    @SerialName("lastUpd")
    private var lastUpdValue: String? = null
) : HciResultBase() {

    // Reads and writes the serialized "lastUpd" value through the shared delegate
    var lastUpd: String? by DbVersionCheck.delegate(this::lastUpdValue, "DBNETZZUGRADAR.2")
}
