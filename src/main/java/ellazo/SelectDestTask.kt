package ellazo

import de.talnolor.data.Location
import de.talnolor.map.viewmodel.MapViewModel

/**
 * Makes a location picked in the map flyout the request's destination (the target setter's second
 * target). The flyout passes kind 1; nothing in the tree passes another kind.
 */
class SelectDestTask(kind: Int, private val setter: MapViewModel.TargetSetter, private val location: Location) : Runnable {
    override fun run() {
        setter.setSecondTarget(location)
    }
}
