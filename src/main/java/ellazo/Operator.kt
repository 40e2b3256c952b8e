/*
 * Serializable operator record holding a possibly null name and an optional url that defaults to
 * null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.data.Operator")
class Operator(
    @SerialName(value = "name")
    val name: String?,
    @SerialName(value = "url")
    val url: String? = null,
)
