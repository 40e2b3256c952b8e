/*
 * Serializable record pairing a location with a date, time and arrival-or-departure type, stored
 * under a fixed serial name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCILocationData")
class HciLocationData2(
        val loc: HciLocationData,
        val date: String,
        val time: String,
        val type: ArrivalDeparture
)
