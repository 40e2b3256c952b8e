/*
 * Serializable style for a time display: a required mode, optional colors and an optional integer
 * icoX, all null by default, and a strike-out flag that is off by default.
 */
package ellazo

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("de.talnolor.hci.model.HCITimeDisplayStyle")
class HCITimeDisplayStyle(
    val mode: HCITimeDisplayMode,
    val bg: HciColor? = null,
    val bgDM: HciColor? = null,
    val brd: HciColor? = null,
    val brdDM: HciColor? = null,
    val fg: HciColor? = null,
    val fgDM: HciColor? = null,
    val icoX: Int? = null,
    val strikeOut: Boolean = false
)
