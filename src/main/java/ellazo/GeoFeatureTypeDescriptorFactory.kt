/*
 * Supplies GeoFeatureType2's lazy serializer from jy0.b, given a serial name, the enum values,
 * matching names in declaration order and five null annotation slots.
 */
package ellazo

import kotlinx.serialization.KSerializer

object GeoFeatureTypeDescriptorFactory : Function0<KSerializer<Any>> {
    override fun invoke(): KSerializer<Any> = jy0.b(
        "de.talnolor.hci.model.HCIGeoFeatureType",
        GeoFeatureType2.values(),
        arrayOf("BICYCLE_PATH", "PARKING_ZONE", "SERVICE_AREA", "STATION_AREA", "TRAFFIC"),
        arrayOfNulls<Array<Annotation>>(5),
    )
}
