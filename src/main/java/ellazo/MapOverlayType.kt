/*
 * Serializable overlay type enum; each label equals its serial name, and toString returns that
 * label as encoded.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIMapOverlayType")
enum class MapOverlayType(val label: String) {
    @SerialName("NONE")
    NONE("NONE"),

    @SerialName("PROD")
    PROD("PROD");

    override fun toString(): String = label
}
