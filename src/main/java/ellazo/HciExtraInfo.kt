/*
 * Data model for extra information attached to a location, decoded with kotlinx.serialization from
 * the JSON keys given in each @SerialName.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name sets the descriptor name to the given HCI model name rather than
 * this class's own name.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationMCPData")
class HciExtraInfo(
    @JvmField
    @SerialName("extCont")
    val extCont: HciExtraEntry? = null,
    @JvmField
    @SerialName("modalityL")
    val modalityL: List<HciModality> = emptyList(),

    @JvmField
    @SerialName("clickout")
    val clickout: String? = null,
    @JvmField
    @SerialName("details")
    val details: String? = null,
    @JvmField
    @SerialName("externalId")
    val externalId: String? = null,
    @JvmField
    @SerialName("lastUpd")
    val lastUpd: String? = null,
    @JvmField
    @SerialName("lastUpdTime")
    val lastUpdTime: String? = null,
    @JvmField
    @SerialName("mcpid")
    val mcpid: String? = null,

    @JvmField
    @SerialName("occupancy")
    val occupancy: HCILocationMCPOccupancyType = HCILocationMCPOccupancyType.N,

    @JvmField
    @SerialName("provider")
    val provider: String? = null,
    @JvmField
    @SerialName("providerName")
    val providerName: String? = null,

    @JvmField
    @SerialName("type")
    val type: HCILocationMCPType = HCILocationMCPType.U,
)
