/*
 * Serializable GUI element option with an optional icon number, text and value, and an action list
 * that defaults to empty.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGuiElementOption")
class HCIGuiElementOption(

    val actL: List<GuiElementAction> = listOf(),

    val icoX: Int? = null,

    val text: String? = null,

    val value: String? = null

)
