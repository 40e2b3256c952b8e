package ellazo

import androidx.fragment.app.Fragment
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Location
import de.talnolor.utils.getLocation

/** Opens the location search ([ViaInputFragment]) from a screen that takes its pick as a fragment result. */
object LocationSearchActivity {
    /**
     * Shows the search titled and hinted [title], starting on [initialText]; the picked location comes
     * back under [requestKey] with [resultId] as its "LocationSearch.ResultId".
     */
    @JvmStatic
    fun launch(fragment: Fragment, title: String, initialText: String?, requestKey: String, resultId: Int) {
        val options = ScreenOptions()
        options.hint = title
        options.initialText = initialText
        val searchScreen = ViaInputFragment()
        FragmentArgs.putLocationSearchArgs(searchScreen, options, requestKey, resultId)
        searchScreen.title = title
        TalnolorNavigationProvider.getNavigator(fragment).navigateTo(searchScreen, 7)
    }

    /**
     * Shows the search as [launch] does, first registering on [fragment] for its result: a pick that
     * is not cancelled goes to [onPicked] with its result id and location.
     */
    fun launchForPick(fragment: Fragment, title: String, initialText: String?, requestKey: String, resultId: Int, onPicked: (Int, Location?) -> kotlin.Unit) {
        listenForPick(fragment, requestKey, resultId, onPicked)
        launch(fragment, title, initialText, requestKey, resultId)
    }

    /**
     * Registers [fragment] for the picks that come back under [requestKey], also one kept from before it
     * was started: a pick that is not cancelled goes to [onPicked] with its result id ([resultId] if it
     * has none) and location.
     */
    fun listenForPick(fragment: Fragment, requestKey: String, resultId: Int, onPicked: (Int, Location?) -> kotlin.Unit) =
        FragmentResultManager.setFragmentResultListener(requestKey, fragment) { _, result ->
            if (!result.getBoolean("LocationSearch.Canceled")) {
                onPicked(result.getInt("LocationSearch.ResultId", resultId), result.getLocation("LocationSearch.ResultLocation"))
            }
        }
}
