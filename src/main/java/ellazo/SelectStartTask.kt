package ellazo

import de.talnolor.data.Location
import de.talnolor.map.viewmodel.MapViewModel

/** Makes a location picked in the map flyout the request's start (the target setter's first target). */
class SelectStartTask(private val setter: MapViewModel.TargetSetter, private val location: Location) : Runnable {
    override fun run() {
        setter.setFirstTarget(location)
    }
}
