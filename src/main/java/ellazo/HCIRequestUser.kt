/*
 * Serializable user record with optional id and token, written under its given serial name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIRequestUser")
class HCIRequestUser(
    val id: String? = null,
    val token: String? = null,
)
