package ellazo

import de.talnolor.data.Location
import de.talnolor.map.viewmodel.MapViewModel

/**
 * Makes a location picked in the map flyout the request's destination (the target setter's second target); the flyout
 * passes kind 1.
 */
class SelectDestTask(kind: Int, private val setter: MapViewModel.TargetSetter, private val location: Location) : Runnable {
    override fun run() {
        setter.setSecondTarget(location)
    }
}
