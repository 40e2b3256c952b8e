package ellazo

/** The map view model's name for a piece of map data with its key (MapViewModel.mapDataObjects). */
typealias MapDataObject = MapDataHolder
