/*
 * Serializable filter model under a fixed serial name; only fid is required, others default to
 * null, empty or false.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilter")
class HCIClientFilter(
    val fid: String,
    val gui: ClientFilterGui? = null,
    val optL: List<ClientFilterOption> = listOf(),
    val persist: Boolean = false
)
