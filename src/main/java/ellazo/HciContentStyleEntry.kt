/*
 * Serializable pair of text content and its HciContent type, under a fixed serial name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIContent")
class HciContentStyleEntry(
    val content: String,
    val type:HciContent,
)
