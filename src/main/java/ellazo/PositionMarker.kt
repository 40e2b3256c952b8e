package ellazo

/**
 * Icon and colour of the map's own position marker (MapViewModel.positionMarker; the quick walk's
 * follow mode resets it to PositionMarker(0, 0), the default marker). Zero means "none": the map
 * component then draws its default position marker.
 */
data class PositionMarker(val iconResId: Int, val colorResId: Int)
