package ellazo

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.home.view.HomeModuleSimpleSearchView
import de.talnolor.utils.getLocation

/**
 * The simple search module's location search result: the chosen location becomes the request's
 * start (result id 100) or target (200), and the planner opens with that request; with both
 * filled in it searches at once.
 */
class SimpleSearchResultListener(private val view: HomeModuleSimpleSearchView, private val request: RequestParams2) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // a cancelled search gives no location
        val location = result.getLocation("LocationSearch.ResultLocation") ?: return
        if (result.getSerializable("LocationSearch.ResultId") == 100) {
            request.start = location
        } else {
            request.setTarget(location)
        }
        val launcher = PlannerView.PlannerLauncher()
        launcher.requestParams = request
        launcher.configuration.autoStartSearch = request.start != null && request.target != null
        launcher.showPlanner(view.screenNavigator)
    }
}
