package ellazo

import de.talnolor.data.Journey
import de.talnolor.maps.data.MapData
import java.lang.ref.WeakReference

/**
 * What is selected on the map (MapViewModel.selectedMapObjects): the shown connection and journey with
 * their map data (held weakly), and the live map settings at the time.
 */
data class SelectionState(
    val connection: Connection?,
    val connectionMapData: WeakReference<MapData>?,
    val journey: Journey?,
    val journeyMapData: WeakReference<MapData>?,
    val settings: LiveMapSettings?
)
