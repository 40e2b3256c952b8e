/*
 * Serializable model holding a HciLocationData plus four optional strings, each null when missing
 * from the input.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIMatchLocation")
class MatchLocation(
    val loc: HciLocationData,
    val aDateS: String? = null,
    val aTimeS: String? = null,
    val dDateS: String? = null,
    val dTimeS: String? = null
)
