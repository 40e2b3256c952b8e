/*
 * Enum of content style display modes, serializable under a fixed serial name; toString returns
 * each constant's value string.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIContentStyleDisplayMode")
enum class ContentStyleDisplayMode(val value: String) {
    COL("COL"),
    EXP("EXP"),
    HIDE("HIDE"),
    INT("INT");

    override fun toString(): String {
        return value
    }
}
