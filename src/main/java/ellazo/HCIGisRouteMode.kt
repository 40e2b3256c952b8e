/*
 * A serializable enum of four GIS route modes, whose toString returns the mode's one-letter code.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGisRouteMode")
enum class HCIGisRouteMode(val code: String) {
    B("B"),

    F("F"),

    T("T"),

    U("U");

    override fun toString(): String {
        return this.code
    }
}
