package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Temporal validity of a fare.
 */
@Serializable
@SerialName(value = "de.talnolor.hci.model.HCITemporalFareValidity")
public class TemporalFareValidity(
    @SerialName(value = "TD") public val codes: List<String> = emptyList(),
    @SerialName(value = "BD") public val bd: String? = null,
    @SerialName(value = "BT") public val bt: String? = null,
    @SerialName(value = "ED") public val ed: String? = null,
    @SerialName(value = "ET") public val et: String? = null,
    @SerialName(value = "RD") public val rd: String? = null,
    @SerialName(value = "VC") public val vc: String? = null,
    @SerialName(value = "VD") public val variant: Int = -1
)
