package ellazo

/**
 * The journey the map is about (MapViewModel.journeyFocus): the selected journey's id, and whether the map
 * has been zoomed to its data since it was selected.
 */
data class JourneyFocus(val journeyId: String?, val focused: Boolean)
