package ellazo

/**
 * What a piece of map data was made from (a location, connection, journey, map events, ...) and how it is
 * styled; MapViewModel.createMapData builds the map data from it and MapDataHolder keeps the two together.
 */
data class MapDataKey(val value: Any?, val styling: MapDataStyling)
