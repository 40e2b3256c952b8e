package ellazo

import de.talnolor.data.Location

/** Closes the location search and hands the station finder its resolved location. */
class StationLocationResultHandler(private val fragment: ViaInputFragment) : (Location) -> kotlin.Unit {
    override fun invoke(location: Location) {
        if (!fragment.isAdded) return
        TalnolorNavigationProvider.getNavigator(fragment).trimRoute()
        fragment.returnResult(location, false)
    }
}
