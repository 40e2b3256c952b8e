package ellazo

/**
 * The map view model's name for a section of a connection (MapViewModel.showConnection, zoom(conSection)):
 * Section, whose getPointsForZoomInMap (GeoUtils) the zoom calls.
 */
typealias ConSection = Section
