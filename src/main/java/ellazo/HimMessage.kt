/*
 * Serializable message channel record with a name and from/to date and time strings. uRefL
 * defaults to an empty list.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageChannel")
class HimMessage (
    val uRefL: List<Int> = emptyList(),
    val fDate: String? = null,
    val fTime: String? = null,
    val name: String? = null,
    val tDate: String? = null,
    val tTime: String? = null
)
