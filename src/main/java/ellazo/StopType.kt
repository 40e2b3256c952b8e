/*
 * Stop kinds of a journey as the server's HCIJourneyStopType writes them, each a one-letter code.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyStopType")
enum class StopType(val label: String) {
    @SerialName("H")
    H("H"),
    @SerialName("N")
    N("N"),
    @SerialName("S")
    S("S"),
    @SerialName("V")
    V("V");

    /**
     * Prints the same letter that serialization writes.
     */
    override fun toString() = label
}
