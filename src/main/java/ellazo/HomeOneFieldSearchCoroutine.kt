/*
 * Searches locations for one text near the position reported for the controller's activity,
 * returning the search's Result.
 */
package ellazo

import de.talnolor.positioning.GeoPositionFlows
import de.talnolor.positioning.GeoPositioning
import kotlinx.coroutines.flow.first

internal class HomeOneFieldSearchCoroutine(
    private val handler: HomeModuleOneFieldSearchController,
    private val searchString: String,
) {
    suspend operator fun invoke(): Result<List<LocationData>> {
        val activity = handler.activity
        // first waits for one position and throws if the flow ends without any.
        val positioning: GeoPositioning = GeoPositionFlows.forActivity(activity).first()
        return performSearch(
            activity,
            searchString,
            positioning
        )
    }
}
