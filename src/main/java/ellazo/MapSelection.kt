package ellazo

/**
 * The map's selected location: MapViewModel.select builds it from (zoom, location, params, center, clear,
 * zoomTo), the same fields in the same order as LocationSearchState, which NullResetValueObserver keeps as
 * the selection.
 */
typealias MapSelection = LocationSearchState
