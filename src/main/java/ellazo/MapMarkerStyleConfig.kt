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
