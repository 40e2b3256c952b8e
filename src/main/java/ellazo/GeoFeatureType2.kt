/*
 * Five geo feature kinds, printed by their labels, whose serializer
 * GeoFeatureTypeDescriptorFactory builds lazily on first request.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlin.Lazy

@no5
enum class GeoFeatureType2(val label: String) {
    BICYCLE_PATH("BICYCLE_PATH"),
    PARKING_ZONE("PARKING_ZONE"),
    SERVICE_AREA("SERVICE_AREA"),
    STATION_AREA("STATION_AREA"),
    TRAFFIC("TRAFFIC"),
    ;

    override fun toString(): String {
        return label
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun serializer(): KSerializer<GeoFeatureType2> {
            return serializerDelegate.value as KSerializer<GeoFeatureType2>
        }

        @JvmStatic
        private val serializerDelegate: Lazy<KSerializer<Any>> =
            lazy(LazyThreadSafetyMode.PUBLICATION, GeoFeatureTypeDescriptorFactory)
    }
}
