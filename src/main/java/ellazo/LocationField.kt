/*
 * Serializable enum stored under a fixed serial name, whose toString returns its one-letter code.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCILocationField")
enum class LocationField(
    private val code: String
) {
    D("D"),
    I("I"),
    S("S"),
    V("V");

    override fun toString(): String {
        return code
    }
}
