package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a stop's time came about (aProgType, dProgType): calculated, corrected, entered by hand, prognosed or reported.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyProgType")
enum class ProgressType(val label: String) {
    @SerialName("CALCULATED")
    CALCULATED("CALCULATED"),
    @SerialName("CORRECTED")
    CORRECTED("CORRECTED"),
    @SerialName("MANUAL")
    MANUAL("MANUAL"),
    @SerialName("PROGNOSED")
    PROGNOSED("PROGNOSED"),
    @SerialName("REPORTED")
    REPORTED("REPORTED");

    override fun toString() = label
}
