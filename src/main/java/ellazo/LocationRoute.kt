/*
 * Serializable route entry with a required locX and routeNum, and optional end and start stations
 * that default to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCILocationRoute")
class LocationRoute(
    val locX: Int,
    val routeNum: String,
    val endStation: String? = null,
    val startStation: String? = null,
)
