/*
 * Serializable geometry, named GeometryCollection, that holds a list of nested geometries.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("GeometryCollection")
data class GeometryCollection(
    val geometries: List<Geometry>
) : Geometry()
