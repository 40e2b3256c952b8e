/*
 * Serializable model holding a required url and an optional label, null by default.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIUrl")
data class HCIUrl(val url: String, val label: String? = null)
