/*
 * Data class pairing a MapDataKey with a MapData; equality compares both values.
 */
package ellazo

import de.talnolor.maps.data.MapData

data class MapDataHolder(val key: MapDataKey, val mapData: MapData)
