package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_TariffSearch")
class HCIServiceResult_TariffSearch (
    var common: CommonData? = null,
    val techMsgL: List<String> = listOf(),
    val trfRes: TariffResult? = null,
) : HciResultBase() {
    /**
     * The common data is known to the VAO.17 to VAO.20 extensions only.
     */
    init {
        DbVersionCheck.validateExtensions(
            this::common,
            "VAO.17", "VAO.18", "VAO.19", "VAO.20",
        )
    }
}
