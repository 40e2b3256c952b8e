package ellazo

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.utils.getLocation

/**
 * Result of the location search's own refinement (request key "locSearchInternal"): a refined
 * location is taken as if picked in the list; a cancelled refinement keeps the search open.
 */
class InternalLocationResultListener(private val fragment: ViaInputFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (result.getBoolean("LocationSearch.Canceled")) return
        val location = result.getLocation("LocationSearch.ResultLocation") ?: return
        fragment.handleLocationSelected(location)
    }
}
