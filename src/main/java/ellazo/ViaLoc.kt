package ellazo

import de.talnolor.hci.model.HCIViaStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A via location of a trip search (HCIViaLocation): the location, the minutes to stay there, and
 * whether the trip changes, exits or only passes there.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIViaLocation")
class ViaLoc(
    val loc: HciLocationData? = null,
    val min: Int = 0,
    @Serializable(with = HCIViaStatusSerializer::class)
    val stat: HCIViaStatus = HCIViaStatus.EXR,
)

object HCIViaStatusSerializer : HciModelEnumSerializer<HCIViaStatus>(HCIViaStatus::class.java)
