/*
 * Serializable trip search modes; each serializes and prints as its two-letter code, which matches
 * its name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SearchOnTripMode(val code: String) {
    @SerialName("JC") JC("JC"),
    @SerialName("JI") JI("JI"),
    @SerialName("RC") RC("RC");

    override fun toString(): String = code
}
