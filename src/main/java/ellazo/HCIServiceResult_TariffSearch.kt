package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_TariffSearch")
class HCIServiceResult_TariffSearch (
    override var common: HCICommon? = null,
    override val techMsgL: List<String> = listOf(),
    val trfRes: TariffResult? = null,
) : HciResultBase() {
    /**
     * Every instance registers a version-check callback for the VAO.17 to VAO.20 versions.
     */
    init {
        DbVersionCheck.register(
            VersionCheckCallback(this),
            "VAO.17", "VAO.18", "VAO.19", "VAO.20",
        )
    }
}
