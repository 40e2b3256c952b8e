package ellazo

import de.talnolor.data.Location
import de.talnolor.home.view.HomeModuleNearbyDeparturesView
import de.talnolor.utils.ErrorMessageFormatter

/**
 * Hands the stops found near the position to the nearby departures module; a failed search becomes
 * the module's message.
 */
class DeparturesRequestCallback(private val module: HomeModuleNearbyDeparturesView) : LocationSearchListener {

    override fun onLocationsFound(locations: List<Location>) {
        module.currentLocations = locations
        if (!module.applyLocations(locations)) {
            module.updateMessage()
        }
    }

    override fun onError(error: ConnectionError) {
        module.message = ErrorMessageFormatter.formatErrorForOutput(module.context, error)?.toString()
        module.updateMessage()
    }
}
