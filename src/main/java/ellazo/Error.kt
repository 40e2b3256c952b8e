/*
 * A serializable error record whose four fields all default to null, so JSON with missing keys
 * still decodes.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("de.talnolor.spf.service.Error")
data class Error(
    val errorUid: String? = null,
    val errorCode: String? = null,
    val ref: String? = null,
    val data: JsonObject? = null
)
