package ellazo

import de.talnolor.data.StyledProductIcon

/** Configuration for styling map markers */
data class MapMarkerStyleConfig(
    val minZoomLevel: Int,
    val markerSize: MarkerSize,
    val overlayMode: OverlayMode,
    val clusterMode: ClusterMode,
    val clusterIcon: StyledProductIcon?
)

/** The overlay mode of a marker style is the server's map overlay type (NONE, PROD). */
typealias OverlayMode = MapOverlayType

/** The cluster mode of a marker style is the server's map cluster mode (ALL, KEY, OFF). */
typealias ClusterMode = MapClusterMode
