package ellazo

/** The map view model's name for the key of a piece of map data (MapViewModel.createMapData). */
typealias MapDataOrigin = MapDataKey
