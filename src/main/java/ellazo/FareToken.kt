/*
 * Serializable fare token holding actions, mode, number and type; every field defaults to an empty
 * list or null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIFareToken")
class FareToken(
    val actions: List<FareTokenAction> = emptyList(),
    val mode: FareTokenMode? = null,
    val num: Int? = null,
    val type: String? = null,
)
