package ellazo

import android.os.Bundle
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment
import de.talnolor.utils.getLocation

/**
 * Location search for the taxi screen's start and destination: the pick goes to the screen's
 * controller under the request code (100 start, 200 target), which edits the request and, in
 * its ANY_INPUT mode, starts the connection search.
 */
object TaxiLocationResult {
    private const val REQUEST_KEY = "taxiBookingInput"

    fun open(fragment: TaxiBookingFragment, title: String, initialText: String?, code: Int) {
        // Registered before navigating, so the pick made on the search screen reaches the fragment.
        FragmentResultManager.setFragmentResultListener(REQUEST_KEY, fragment) { _: String, result: Bundle ->
            if (!result.getBoolean("LocationSearch.Canceled")) {
                fragment.controllerLazy.value.onLocationSelected(
                    result.getInt("LocationSearch.ResultId", code),
                    result.getLocation("LocationSearch.ResultLocation")
                )
            }
        }
        LocationSearchActivity.launch(fragment, title, initialText, REQUEST_KEY, code)
    }
}
