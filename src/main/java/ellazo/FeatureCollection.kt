/*
 * Serializable GeoJSON collection holding a list of features, empty by default.
 */
package ellazo

import kotlinx.serialization.Serializable

@Serializable
data class FeatureCollection(val features: List<Feature>) : GeoJson() {
    constructor() : this(emptyList())
}
