/*
 * Handles location search results for a dial request screen. A chosen start location requests a
 * route to the stored target right away. A chosen target location goes to
 * LocationSearchStartContinuation with the same params. Both run as coroutines in the owner's
 * lifecycle scope.
 */
package ellazo

import androidx.fragment.app.FragmentResultListener
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import de.talnolor.data.Location
import de.talnolor.utils.getLocation

class DialRequestLocationSearchResultListener(
        private val owner: DialRequestScreen,
        private val params: RequestParams2)
    : FragmentResultListener {

    override fun onFragmentResult(resultKey: String, result: Bundle) {
        val resultLocation: Location? = result.getLocation("LocationSearch.ResultLocation")
        // Canceled results and results without a location are ignored, as are unknown keys.
        if (!result.getBoolean("LocationSearch.Canceled") && resultLocation != null) {
            if (resultKey == "connectionStartLocationSelection") {
                owner.lifecycleScope.launch { owner.requestRoute(resultLocation, params.target) }
            }
            else if (resultKey == "connectionTargetLocationSelection") {
                owner.lifecycleScope.launch { LocationSearchStartContinuation(resultLocation, params, owner).invoke(this) }
            }
        }
    }
}
