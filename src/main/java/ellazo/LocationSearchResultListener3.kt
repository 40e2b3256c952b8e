package ellazo

import androidx.fragment.app.FragmentResultListener
import android.os.Bundle
import de.talnolor.data.Location
import de.talnolor.utils.getLocation

class LocationSearchResultListener3(
        private val owner: DialRequestFragment<*>,
        private val params: RequestParams2)
    : FragmentResultListener {

    override fun onLocationResult(result: Bundle, resultKey: String) {
        val resultLocation: Location? = result.getLocation("LocationSearch.ResultLocation")
        // A cancelled search or a missing location ends here without any continuation being
        // launched.
        if (!result.getBoolean("LocationSearch.Canceled") && resultLocation != null) {
            // Only these two result keys are handled; any other key is silently ignored.
            if (resultKey == "connectionStartLocationSelection") {
                // The start-location continuation runs in the fragment's lifecycle scope, tied to
                // its lifecycle.
                owner.toLifecycleScope().b(
                        DialRequestFragment.LocationSearchStartContinuation(resultLocation, params, owner, null)
                )
            }
            else if (resultKey == "connectionTargetLocationSelection") {
                owner.toLifecycleScope().b(
                        DialRequestFragment.LocationSearchTargetContinuation(resultLocation, params, owner, null)
                )
            }
        }
    }
}
