/*
 * Applies a chosen location to the current request parameters, branching on the caller's id. With
 * 10000, a qualifying location sets the start and requests the station table at once. Otherwise
 * 10000 or 500 opens the verify screen with result target 600. With 600 the start is set and
 * positioning may begin, and with 700 the single possible destination is set. The parameters are
 * read and written only through the two lambdas, and nothing happens when the getter returns null.
 */
package ellazo

import de.talnolor.app.MainConfig
import de.talnolor.app.AppSettingsHolder
import de.talnolor.data.Location
import de.talnolor.positioning.LocationPositioning
import de.talnolor.utils.ResetTimeUtils
import kotlin.Unit

class LocationSelectionHandler(
    val screen: BaseFragment,
    val viewNavigation: Navigator,
    val getRequestParams: () -> RequestParams?,
    val setRequestParams: (RequestParams) -> Unit
) : LocationListener, StationSetter {

    var positioning: LocationPositioning? = null

    companion object {
        @JvmStatic
        fun applyStartReset(cr: RequestParams, location: Location?) {
            // The flag is on by default. Choosing a start that differs from cr.start then clears
            // the destinations, while a null location or the same start leaves them unchanged.
            if (MainConfig.instance.getBoolean("RESET_STATIONTABLE_DIRECTION_IF_NEW_START", true)) {
                if (location != null && location != cr.start) {
                    cr.possibleDestinations = arrayOf()
                }
            }
        }
    }

    override fun onLocationSelected(locId: Int, location: Location?) {
        val cr = getRequestParams() ?: return

        val navigator = viewNavigation
        val fragment = screen
        val locId2 = locId

        // For example, id 10000 with a location of type 1 sets the start, resets the date and
        // sends the request immediately, returning before setRequestParams or the pendingListener
        // reset.
        if (locId2 == 10000 && (location == null || location.type == 1 || MainConfig.instance.isMultiStationTableEnabled())) {
            applyStartReset(cr, location)
            cr.start = location
            cr.date = ResetTimeUtils.newResetTime(cr.date)
            val activity = fragment.requireActivity()
            val isOfflineActive = AppSettingsHolder.getInstance().isOfflineActive
            AppServices.instance.stationTableRequester(activity, navigator).request(cr, true, isOfflineActive, true)
            return
        } else if (locId2 == 10000 || locId2 == 500) {
            if (location != null) {
                // The last argument is false for 10000 and true for 500.
                LocationVerifyFragment.showLocationVerify(navigator, location, LocationResultTarget("StationTableLocationProxyNearbyLocation", 600), 2, locId2 != 10000)
                return
            }
        } else if (locId2 == 600) {
            applyStartReset(cr, location)
            cr.start = location
            cr.date = ResetTimeUtils.newResetTime(cr.date)
            // Type 98 with the instant-resolve flag on cancels any earlier positioning and starts
            // a new one. Results go to pendingListener if it is set, and otherwise to this handler
            // with id 600.
            if (location != null && location.type == 98 &&
                MainConfig.instance.getBoolean("REQUEST_RESOLVE_CURRENT_POS_INSTANTLY", true)) {
                positioning?.cancel()
                LocationPositioning(fragment.requireContext(), pendingListener ?: this, locId2).also { positioning = it }.start()
            }
        } else if (locId2 == 700) {
            cr.possibleDestinations = if (location != null) arrayOf(location) else arrayOf()
        }

        // This is cleared on every path that does not return early, so a pending listener reaches
        // at most one positioning start.
        this.pendingListener = null
        setRequestParams(cr)
    }

    var pendingListener: LocationListener? = null

    /** A station picked on the map or in the nearby tab is taken like a history location (10000). */
    override fun setStation(id: Int, location: Location) {
        onLocationSelected(10000, location)
    }
}
