/*
 * Turns a location search fragment result into at most one callback, with the result id defaulting
 * to 0. A cancelled result reports null, otherwise the stored location is reported, and a result
 * with neither gives no callback.
 */
package ellazo

import androidx.fragment.app.FragmentResultListener
import android.os.Bundle
import de.talnolor.utils.getLocation

class LocationSearchCallbackListener(private val callback: LocationSearch.Callback) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val resultId = result.getInt("LocationSearch.ResultId", 0)
        if (result.getBoolean("LocationSearch.Canceled")) {
            callback.onResult(resultId, null)
            return
        }

        val location = result.getLocation("LocationSearch.ResultLocation")
        if (location != null) {
            callback.onResult(resultId, location)
        }
    }
}
