/*
 * Lists transfer feasibility values for kotlinx.serialization under the given serial name. Each
 * constant's serial name and label equal its constant name, and toString returns that label.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Indicates the feasibility of change.
 */

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrTransferFeasibility")
enum class TransferFeasibility(val label: kotlin.String) {

    @SerialName("CERTAIN")
    CERTAIN("CERTAIN"),
    @SerialName("GUARANTEED")
    GUARANTEED("GUARANTEED"),
    @SerialName("IMPOSSIBLE")
    IMPOSSIBLE("IMPOSSIBLE"),
    @SerialName("INCOMP")
    INCOMP("INCOMP"),
    @SerialName("UNCERTAIN")
    UNCERTAIN("UNCERTAIN"),
    @SerialName("UNDECIDED")
    UNDECIDED("UNDECIDED"),
    @SerialName("UNKNOWN")
    UNKNOWN("UNKNOWN"), ;

    override fun toString(): kotlin.String = this.label

}
