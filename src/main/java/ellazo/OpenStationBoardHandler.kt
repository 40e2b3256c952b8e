package ellazo

import androidx.lifecycle.Observer
import de.talnolor.app.MainConfig
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.data.history.History

/**
 * Opens the departures of the stations the map view model asks for (openStationBoardEvent), as the
 * flyout's station board button does: the station's main mast, now (or "now" mode), searched at once.
 */
class OpenStationBoardHandler(private val fragment: BaseFragment) : Observer<Location> {
    override fun onChanged(value: Location) {
        val station = value.getMainMastOrThis()
        if (station.type != 102) {
            History.add(station)
        }
        val time = if (!MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) Timestamp() else null
        AppServices.instance.stationTableRequester(fragment.requireActivity(), fragment.navigator)
            .request(RequestParams(station, time, true), true, false, false)
    }
}
