/*
 * A serializable group of journeys with optional names, with every field defaulting when it is
 * missing.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyMatchGroup")
class JourneyMatchGroup(
    val journeys: List<Journey> = listOf(),
    val name: String? = null,
    val nameS: String? = null
)
