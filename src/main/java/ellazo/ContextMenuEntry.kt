/*
 * Serializable pair of a button label and a URL, stored under a fixed qualified serial name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.ticketing.ContextMenuEntry")
data class ContextMenuEntry(
        val buttonText: String,
        val url: String
                           )
