package ellazo

import de.talnolor.data.Location

/** Works out the quick walk to a location that the map flyout's quick walk button asks for (FlyoutButtonListener). */
interface QuickWalkProvider {
    fun calculate(location: Location)
}
