/*
 * Serializable line group. messages is read from msgL and defaults to empty, and icon is read from
 * icoX.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCILineGroup")
class LineGroup (
    val grpCtx: String,
    val title: String,
    @SerialName("msgL")
    val messages: List<GlobalMessage> = emptyList(),
    @SerialName("icoX")
    val icon: Int? = null,
)
