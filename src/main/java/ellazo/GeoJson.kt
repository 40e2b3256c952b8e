/*
 * Defines the root of a closed set of nine geometry and feature types and builds one polymorphic
 * serializer for all of them. The serializer is created on first call to serializer() and reused
 * afterwards.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.Lazy

@Serializable2()
sealed class GeoJson {
    companion object {
        /**
         * The subclass array and the serializer array are paired by position, so adding a subtype
         * means adding it to both arrays at the same index. PUBLICATION mode lets concurrent first
         * calls each run this block, but only one result is kept.
         */
        private val serializerLazy: Lazy<KSerializer<*>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            SealedClassSerializer("de.talnolor.haconmap.api.geojson.GeoJson",
                GeoJson::class,
                arrayOf(
                    LineStringGeometry::class,
                    MultiPointGeometry::class,
                    PolygonGeometry::class,
                    MultiLineStringGeometry::class,
                    MultiPolygonGeometry::class,
                    FeatureGeometry::class,
                    FeatureCollection::class,
                    PointGeometry::class,
                    GeometryCollection::class,
                ), arrayOf(LineStringGeometry.serializer(),
                MultiPointGeometry.serializer(),
                PolygonGeometry.serializer(),
                MultiLineStringGeometry.serializer(),
                MultiPolygonGeometry.serializer(),
                FeatureGeometry.serializer(),
                FeatureCollection.serializer(),
                PointGeometry.serializer(),
                GeometryCollection.serializer(),
            ), emptyArray())
        }

        /**
         * Unchecked cast from the star-projected cached value to the typed serializer.
         */
        fun serializer(): KSerializer<GeoJson> = serializerLazy.value as KSerializer<GeoJson>
    }
}
