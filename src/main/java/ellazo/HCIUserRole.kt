/*
 * Enumerates user roles by short codes; each constant's serialized name, value and toString result
 * are the same code.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIUserRole")
enum class HCIUserRole(val value: String) {
    @SerialName("DR") DR("DR"),
    @SerialName("SE") SE("SE"),
    @SerialName("ST") ST("ST"),
    @SerialName("TR") TR("TR"),
    @SerialName("U") U("U");
    override fun toString() = value
}
