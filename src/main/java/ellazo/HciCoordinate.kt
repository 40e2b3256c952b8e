package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A point as the HCI server writes it (HCICoord): x the longitude and y the latitude, both in
 * millionths of a degree, z the altitude.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCICoord")
class HciCoordinate @JvmOverloads constructor(
    val x: Int = 0,
    val y: Int = 0,
    @SerialName("z") val altitude: Int = 0,
    /** Graphs (buildings, floors, views) that the point lies in. */
    val graphRefs: List<HciGraphRef> = emptyList()
) {
    /** How far off the point may be, in metres, when it is a measured position; sent only when set. */
    var accuracyInMeters: Int? = null

    val latitude: Int get() = y
    val longitude: Int get() = x

    object Serializer : KSerializer<HciCoordinate> by HciCoordinate.serializer()
}

typealias HciLocationFloorInfo = HciCoordinate

/**
 * A rectangle of the map (HCIGeoRect), by its lower left and upper right corners.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoRect")
class GeoRect2(
    @SerialName("llCrd") val lowerLeft: HciCoordinate,
    @SerialName("urCrd") val upperRight: HciCoordinate
) {
    object Serializer : KSerializer<GeoRect2> by GeoRect2.serializer()
}

/**
 * A ring around a centre (HCIGeoRing): the points at least minDist and at most maxDist metres away.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoRing")
class GeoRing @JvmOverloads constructor(
    @SerialName("cCrd") val center: HciCoordinate,
    var maxDist: Int? = null,
    val minDist: Int = 0
) {
    object Serializer : KSerializer<GeoRing> by GeoRing.serializer()
}

typealias Pois = HciCoordinate

typealias Ring = GeoRing
