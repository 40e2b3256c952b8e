/*
 * Serializable view model under a fixed serial name: id and index required, name and tile
 * nullable, type defaulting to WGS_84.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIView")
class HCIView(
    val id: String,
    val index: Int,
    val name: String? = null,
    val tile: String? = null,
    val type: CoordinateSystem = CoordinateSystem.WGS_84
)
