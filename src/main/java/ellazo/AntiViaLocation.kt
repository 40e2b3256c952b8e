/*
 * Serializable model pairing a location with a status that falls back to NCAVM when "stat" is
 * absent.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIAntiViaLocation")
class AntiViaLocation(
    @SerialName("loc")
    val location: HciLocationData,
    @SerialName("stat")
    val status: AntiViaStatus = AntiViaStatus.NCAVM
)
