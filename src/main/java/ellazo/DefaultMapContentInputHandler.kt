package ellazo

import de.talnolor.data.Location
import de.talnolor.map.viewmodel.MapViewModel

/** A location chosen in the map content's location search is shown on the map with its flyout. */
class DefaultMapContentInputHandler(private val model: MapViewModel) : LocationSearch.Callback {
    override fun onResult(requestCode: Int, location: Location?) {
        if (location != null) {
            MapLocationClickHandler(model).invoke(location)
        }
    }
}
