package ellazo

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.utils.getLocation

/**
 * A stop picked in the nearby tab (its "LocationSearch.ResultLocation") is taken as the station,
 * like a station picked on the map; without a location or a station taker nothing happens.
 */
class NearbyResultListener(private val helper: StationTableTabBuilder) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val location = result.getLocation("LocationSearch.ResultLocation") ?: return
        helper.mapScreenHolder?.setStation(100, location)
    }
}
