/*
 * Serializable preferred-location model; type must appear in decoded input, while dLoc and sLoc
 * default to null when absent.
 */
package ellazo

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGisPreferredLocation")
class GisPreferredLocation(
    @Required val type: GisPreferredLocationType,
    val dLoc: HciLocationData? = null,
    val sLoc: HciLocationData? = null,
)
