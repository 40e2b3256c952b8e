package ellazo

import de.talnolor.data.Location

/** A listener of a location search (LocationSearchService): the locations found, then the end, error or cancel. */
interface LocationSearchListener : Observable.Listener {
    fun onLocationsFound(locations: List<Location>)
}
