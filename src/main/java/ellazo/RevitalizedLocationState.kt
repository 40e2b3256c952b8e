/*
 * Serializable set of four location states; each serializes and prints as its two-letter code.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RevitalizedLocationState(val code: String) {
    @SerialName("BR") BR("BR"),
    @SerialName("FK") FK("FK"),
    @SerialName("UP") UP("UP"),
    @SerialName("VA") VA("VA");

    override fun toString(): String = code
}
