/*
 * Holds a location with its radius and display flags; only isSelected is mutable.
 */
package ellazo

import de.talnolor.data.Location
import de.talnolor.maps.LocationParams

class LocationSearchState(
    val radius: Float,
    val location: Location,
    val params: LocationParams?,
    val showOnMap: Boolean,
    var isSelected: Boolean,
    val isLoading: Boolean,
)
