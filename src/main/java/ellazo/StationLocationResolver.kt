package ellazo

import androidx.fragment.app.FragmentActivity
import de.talnolor.data.Location

/**
 * Resolves a location picked for the station finder ("stationFinderLocation") in the background
 * (the server's match, see [resolveLocation]); when nothing better is found, or the lookup fails,
 * the picked location itself is the result.
 */
class StationLocationResolver(fragment: ViaInputFragment, private val location: Location) : () -> Location {
    private val activity: FragmentActivity = fragment.requireActivity()

    override fun invoke(): Location =
        runCatching { resolveLocation(activity, location) }.getOrNull() ?: location
}
