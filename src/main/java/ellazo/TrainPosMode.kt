/*
 * Serializable set of train position modes. Each constant is written and read under a serial name
 * equal to its own name, and toString returns that same wire string.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTrainPosMode")
enum class TrainPosMode(val value: String) {

    @SerialName("CALC")
    CALC("CALC"),

    @SerialName("CALC_FOR_REPORT")
    CALC_FOR_REPORT("CALC_FOR_REPORT"),

    @SerialName("CALC_FOR_REPORT_START")
    CALC_FOR_REPORT_START("CALC_FOR_REPORT_START"),

    @SerialName("CALC_ONLY")
    CALC_ONLY("CALC_ONLY"),

    @SerialName("CALC_REPORT")
    CALC_REPORT("CALC_REPORT"),

    @SerialName("REPORT_ONLY")
    REPORT_ONLY("REPORT_ONLY"),

    @SerialName("REPORT_ONLY_WITH_STOPS")
    REPORT_ONLY_WITH_STOPS("REPORT_ONLY_WITH_STOPS");

    override fun toString() = value
}
