package ellazo

import android.os.Bundle
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Location
import de.talnolor.utils.putLocation

/**
 * A stop tapped in the nearby list is the nearby screen's result: handed as a location search's
 * result to whoever listens under the screen's "ARG_REQUEST_KEY" (the station board's history tabs:
 * "STATION_REQUEST_KEY"); without a key the tap does nothing.
 */
class NearbyAdapterListener(private val fragment: NearbyLocationsFragment) : NearbyAdapter.LocationListener {
    override fun onLocation(location: Location) {
        val requestKey = fragment.arguments?.getString("ARG_REQUEST_KEY") ?: return
        val result = Bundle()
        result.putLocation("LocationSearch.ResultLocation", location)
        FragmentResultManager.dispatchResult(result, requestKey)
    }
}
