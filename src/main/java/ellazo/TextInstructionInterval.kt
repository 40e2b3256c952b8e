/*
 * Serializable model of an interval with startIndex, endIndex and textInstructionX, all required
 * Ints.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITextInstructionInterval")
data class TextInstructionInterval(val endIndex: Int, val startIndex: Int, val textInstructionX: Int) {
}
