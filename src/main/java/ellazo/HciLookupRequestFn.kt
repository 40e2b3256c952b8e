/*
 * Builds a Location for the point of a LocatingLocation by asking a basic service for at most one
 * search result. If no result comes back, it falls back to
 * LocatingLocation.createLocatingLocation. When priority is 98, the request is named with the
 * current-position string; otherwise it is named "latitude, longitude". The badge count is carried
 * as accuracyInMeters.
 */
package ellazo

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class HciLookupRequestFn (private val runnable: LocatingLocation) : suspend (CoroutineScope) -> Location {
        override suspend fun invoke(scope: CoroutineScope): Location {
            val request = LocationRequestParams()
            val point: GeoPoint = runnable.point
            val context: Context = runnable.appContext
            var priority: Int = runnable.priority
            val name =
                if (priority == 98) context.getString(R.string.haf_current_position) else point.latitude.toString() + ", " + point.longitude
            val locationPoint: GeoPoint = runnable.point
            val badgeCount: Int? = runnable.badgeCount
            request.location = Location(name = name, type = 2, geoPoint = locationPoint, accuracyInMeters = badgeCount)
            request.maxResults = 1
            // Stops here if the scope was cancelled, before the service is created and queried.
            scope.ensureActive()
            val service = ServiceFactory.createBasic(context)
            var isCurrentPosition: Boolean = priority == 98
            val result = service.searchAll(request)
            val list: List<Location>? = result.getOrNull()
            var location :Location? = null
            // The first match gets the current-position flag and the badge count of the request
            if (list != null && list.firstOrNull() != null) location = list.firstOrNull()!!
                .copy(type = 2, wasCurrentPosition = isCurrentPosition,
                    accuracyInMeters = if (isCurrentPosition) badgeCount else null)

            // A failed result and an empty list both lead to the fallback.
            return  location
                ?: LocatingLocation.createLocatingLocation(runnable.appContext, runnable.point, runnable.priority)

        }
    }
