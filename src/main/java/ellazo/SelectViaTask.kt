package ellazo

import de.talnolor.data.Location
import de.talnolor.map.viewmodel.MapViewModel

/** Makes a location picked in the map flyout the request's via at [index] (the target setter's offset target). */
class SelectViaTask(private val setter: MapViewModel.TargetSetter, private val location: Location, private val index: Int) : Runnable {
    override fun run() {
        setter.setOffsetTarget(index, location)
    }
}
