package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The side to which a train composition leaves: left, none or right.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISimpleTrainCompositionLeavingDirection")
enum class StcLineDirection(val label: String) {
    @SerialName("L")
    L("L"),
    @SerialName("N")
    N("N"),
    @SerialName("R")
    R("R");

    override fun toString() = label
}
