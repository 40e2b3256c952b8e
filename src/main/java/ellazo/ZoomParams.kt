package ellazo

/** What the mobility map's settings screen (LiveMapFragment) is told of the map: its zoom level when opened. */
data class ZoomParams(val zoomLevel: Float)
