/*
 * Serializable key/value string pair, encoded under the short field names k and v.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIPropertyPair")
class HCIPropertyPair(
        @SerialName("k")
        val key: String,
        @SerialName("v")
        val value: String
)
