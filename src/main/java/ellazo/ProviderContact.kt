/*
 * Serializable provider contact record. Every field is optional and defaults to null when absent
 * from the input.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.ProviderContact")
data class ProviderContact(
    val name: String? = null,
    val web: String? = null,
    val supportHotline: String? = null,
    val rmvHotline: String? = null
)
