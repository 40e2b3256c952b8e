package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_HimGeoPos")
class HimGeoPosResult(
    @SerialName("common") val common: CommonData? = null,
    @SerialName("edgeRefL") val edgeReferences: List<Int> = emptyList(),
    @SerialName("msgRefL") val msgReferences: List<Int> = emptyList(),
    @SerialName("regionRefL") val regionReferences: List<Int> = emptyList(),
    @SerialName("techMsgL") val techMessages: List<String> = emptyList(),
    @SerialName("lastUpd") var lastUpd: String? = null,
) : HciResultBase() {

    init {
        // Ties lastUpd to the named property version so its use can be checked against that
        // version.
        DbVersionCheck.delegate(this::lastUpd, "DBNETZZUGRADAR.2")
    }
}
