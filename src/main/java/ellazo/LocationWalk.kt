/*
 * Serializable model stored under the given serial name. Every field except extId has a default,
 * so the others may be absent in input.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCILocationWalk")
class LocationWalk(
    val extId: Int,
    val himXL: List<Int> = emptyList(),
    val polyG: PolyG? = null,
    val remXL: List<Int> = emptyList(),
    val fLocX: Int? = null,
    val tLocX: Int? = null
)
