/*
 * Holds a journey's route geometry, description context and messages under short serialized keys,
 * deriving a flat point list and status flags from them.
 */
package de.talnolor.data

import ellazo.NavigationElement
import ellazo.toGeoPoints
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Every field has a default, so omitted keys still decode; navigationElements, being transient, is
 * always empty after decoding.
 */
@Serializable
data class GisData(
    @SerialName("ctx") val gisContext: String = "",
    @SerialName("getDscr") val isGetDescription: Boolean = false,
    @SerialName("getPly") val isGetPolyline: Boolean = false,
    @SerialName("altInf") val altitudeInfo: AltitudeInfo = AltitudeInfo(null, null, null, null),
    @SerialName("segs") val segments: List<RouteSegment> = emptyList(),
    // Not part of the serialized form
    @Transient val navigationElements: List<NavigationElement> = emptyList(),
    @SerialName("msgs") val messages: List<TalnolorMessage> = emptyList()
) {
    /**
     * Computed once from segments on first access and then cached.
     */
    val points: List<GeoPoint> by lazy { segments.toGeoPoints() }

    val hasGisContext: Boolean
        get() = gisContext.isNotEmpty()

    /** True when the data was fetched with both its description and its polyline. */
    val complete: Boolean
        get() = isGetDescription && isGetPolyline
}
