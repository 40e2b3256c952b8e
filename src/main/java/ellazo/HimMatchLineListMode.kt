/*
 * Serializable enum of three list modes; toString returns the stored string, which equals each
 * constant's name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchLineListMode")
enum class HimMatchLineListMode(val value: String) {
	ALL("ALL"),
	LINES("LINES"),
	NOLINES("NOLINES")
	;
	override fun toString(): String = value
	companion object {
	}
}
