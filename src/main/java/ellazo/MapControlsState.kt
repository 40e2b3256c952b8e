package ellazo

/** State of the map's own controls (MapViewModel.controlsState): whether they take input. */
data class MapControlsState(val enabled: Boolean = true)
