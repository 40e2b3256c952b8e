package ellazo

import de.talnolor.data.GeoPoint
import de.talnolor.data.Journey
import de.talnolor.maps.MapLine
import de.talnolor.maps.data.MapData
import java.lang.ref.WeakReference

/**
 * What is selected on the map (MapViewModel.mapData): the shown connection and journey with their map
 * data (held weakly), and the live map settings at the time. The live map is filtered by the
 * connection ([first]) or the journey ([second]) when its configuration asks for that filter and the
 * map shows one.
 */
data class LiveMapSelection(
    val connection: Connection?,
    val connectionMapData: WeakReference<MapData>?,
    val journey: Journey?,
    val journeyMapData: WeakReference<MapData>?,
    val settings: LiveMapSettings?
) {
    val first: WeakReference<MapData>?
        get() = connectionMapData

    val second: WeakReference<MapData>?
        get() = journeyMapData

    val points: List<GeoPoint>
        get() = listOfNotNull(first?.get(), second?.get()).flatMap { pointsOf(it) }

    fun hasConnection(): Boolean = connection != null

    fun hasJourney(): Boolean = journey != null

    fun isFirstEnabled(): Boolean = settings?.liveMap?.connectionFilter == true && hasConnection()

    fun isSecondEnabled(): Boolean = settings?.liveMap?.journeyFilter == true && hasJourney()

    fun isEnabled(): Boolean = isFirstEnabled() || isSecondEnabled()

    companion object {
        /** Returns the points of [mapData]'s lines and located markers. */
        fun pointsOf(mapData: MapData): List<GeoPoint> =
            mapData.mapShapes.filterIsInstance<MapLine>().flatMap { it.lineAsList } +
                mapData.locations.mapNotNull { it.location.geoPoint }
    }
}
