/*
 * Serializable latitude/longitude pair; either coordinate may be missing and then stays null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.GeoLocation")
data class GeoLocation (
        val lat: Double? = null,
        val lng: Double? = null
)
