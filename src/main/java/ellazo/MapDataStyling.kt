/*
 * Says whether map data is highlighted and which location parameter type it uses.
 */
package ellazo

import de.talnolor.maps.LocationParamsType

data class MapDataStyling(
    val highlighted: Boolean = false,
    val locationParamsType: LocationParamsType = LocationParamsType.NORMAL
)
