/*
 * Routes a location picked on the map into the connection request and then opens the planner. The
 * numeric field id decides whether the location becomes the start, a via or the target. It also
 * selects the option value that is passed to the planner launcher.
 */
package ellazo

import de.talnolor.data.Location
import de.talnolor.map.screen.MapScreen

class MapLocationPickerListener(private val mapScreen: MapScreen) : StationSetter {
    override fun setStation(id: Int, location: Location) {
        mapScreen.dispatchSelectedLocation(id, location)
    }
}

private fun MapScreen.dispatchSelectedLocation(type: Int, location: Location) {
    val parameters = ConnectionRequestStore.request.get()
    val tripFlags: Int
    // 100 is the start field, 3xx the via fields, anything else the target
    when {
        type == 100 -> {
            parameters.start = location
            parameters.removeJourney()
            tripFlags = 200
        }

        // Integer division drops the last two digits, so every id from 300 to 399 matches. For
        // example, 302 sets the via at index 2.
        type / 100 * 100 == 300 -> {
            parameters.setVia(
                type - 300,
                location
            )
            tripFlags = 300
        }

        else -> {
            parameters.setTarget(location)
            tripFlags = 100
        }
    }
    val navigator = provideTalnolorViewNavigation()
    val launcher = PlannerView.PlannerLauncher()
    launcher.requestParams = parameters
    launcher.setOption(tripFlags)
    launcher.showPlanner(navigator)
}
