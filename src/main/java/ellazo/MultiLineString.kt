/*
 * Serializable geometry made of several point lists, one per line; each point goes through
 * GeoPointSerializer and the subtype is tagged "MultiLineString".
 */
package ellazo

import de.talnolor.data.GeoPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MultiLineString")
data class MultiLineString(val coordinates: List<List<@Serializable(with = GeoPointSerializer::class) GeoPoint>>) : Geometry()
