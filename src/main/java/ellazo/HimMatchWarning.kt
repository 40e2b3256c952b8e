/*
 * Serializable match warning record; each short JSON key maps to a field, and missing keys fall
 * back to zero or null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchWarning")
internal class HimMatchWarning(
    @SerialName("code")
    val code: Int = 0,
    @SerialName("ctx")
    val context: String? = null,
    @SerialName("idx")
    val index: Int = 0,
    @SerialName("puic")
    val puic: Int = 0,
)
