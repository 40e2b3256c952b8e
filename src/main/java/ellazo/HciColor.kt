/*
 * Serializable RGBA colour stored under single-letter keys; alpha falls back to 100 when it is
 * absent.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIColor")
class HciColor(
    @SerialName("b") val blue: Int,
    @SerialName("g") val green: Int,
    @SerialName("r") val red: Int,
    @SerialName("a") val alpha: Int = 100
)

typealias SColor = HciColor
