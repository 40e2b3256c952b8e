/*
 * Serializable record pairing required location data with an optional date, time and transition
 * type.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISotTransitionLocation")
class SotTransitionLocation(
    val loc: HciLocationData,
    val date: String? = null,
    val time: String? = null,
    val type: SotTransitionType? = null
)
