package ellazo

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.utils.getLocation

/**
 * Takes the location the user picked from the verify list for the task's current key; a cancelled
 * list fails the request as cancelled.
 */
class LocationVerifyResultListener(private val task: LocationResolveTask) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (result.getBoolean("LocationSearch.Canceled")) {
            task.callback.onResolveFailed(task.view, ValidationReason.CANCELED, task.currentLocation)
        } else {
            task.onLocationSelected(0, result.getLocation("LocationSearch.ResultLocation"))
        }
    }
}
