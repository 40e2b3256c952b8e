package ellazo

import de.talnolor.tariff.xbook.ui.TaxiBookingFragment

/**
 * Location search for the taxi screen's start and destination: the pick goes to the screen's
 * controller under the request code (100 start, 200 target), which edits the request and, in
 * its ANY_INPUT mode, starts the connection search.
 */
object TaxiLocationResult {
    private const val REQUEST_KEY = "taxiBookingInput"

    fun open(fragment: TaxiBookingFragment, title: String, initialText: String?, code: Int) {
        LocationSearchActivity.launchForPick(fragment, title, initialText, REQUEST_KEY, code) { resultId, location ->
            fragment.controllerLazy.value.onLocationSelected(resultId, location)
        }
    }
}
