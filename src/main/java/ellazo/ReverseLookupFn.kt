package ellazo

import android.location.Geocoder
import de.talnolor.data.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.io.IOException

/**
 * Reverse lookup without the journey-planner server: the device's geocoder names the item's
 * point; without an address the point gets the locating placeholder.
 */
class ReverseLookupFn(private val item: PointLocationItem) : suspend (CoroutineScope) -> Location {
    override suspend fun invoke(scope: CoroutineScope): Location {
        val point = item.point
        val name = if (Geocoder.isPresent()) {
            try {
                @Suppress("DEPRECATION")
                Geocoder(item.appContext).getFromLocation(point.latitude, point.longitude, 1)
                    ?.firstOrNull()?.getAddressLine(0)
            } catch (e: IOException) {
                null
            }
        } else null
        scope.ensureActive()
        if (name == null) {
            return LocatingLocation.createLocatingLocation(item.appContext, point, item.priority)
        }
        return Location(name, 2, point, 0, 0, null, 0, null, false, null, null, 0, item.priority == 98, null)
    }
}
