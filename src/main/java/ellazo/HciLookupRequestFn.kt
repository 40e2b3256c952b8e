package ellazo

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Resolves the runnable's point to a Location, falling back to a locating placeholder when the
 * search yields no match.
 */
class HciLookupRequestFn (private val runnable: HciReverseLookupRunnable) {
        suspend fun invoke(scope: CoroutineScope): Location {
            val request = ConnectionSearchParams()
            val point: GeoPoint = runnable.point
            val context: Context = runnable.appContext
            var priority: Int = runnable.priority
            // Priority 98 uses the localized current-position label; otherwise the name is "lat,
            // lon", e.g. "52.5, 13.4".
            val name =
                if (priority == 98) context.getString(R.string.haf_current_position) else point.latitude.toString() + ", " + point.longitude
            val locationPoint: GeoPoint = runnable.point
            val badgeCount: Int? = runnable.badgeCount
            request.origin= Location(name, 2, locationPoint, 0, 0, null, 0,
                null, false, null, null, 0, false,
                badgeCount, null, null, null, null, null, null,
                false, null, null, null, null, null, null,
                false, false, null, null, null, null, null,
                null, null, -8200, 15, null)
            request.maxChange= 1
            // Checked before the service is built, so a cancelled scope stops before any request
            // is sent.
            scope.ensureActive()
            val service = ServiceFactory.createBasic(context)
            var isCurrentPosition: Boolean = priority == 98
            var requests = arrayOf( request)
            val result = service.searchAll( requests)
            val list: List<Location>? = result.getOrNull()
            var location :Location? = null
            // The first match gets the current-position flag and the badge count of the request
            if (list != null && list.firstOrNull() != null) location = list.firstOrNull()!!
                .copy(null, 2, null, 0, 0, null, 0, null, false, null, null, 0,
                    isCurrentPosition,
                    if (isCurrentPosition ) badgeCount else null
                    , null, null, null, null, null,null, false, null, null, null, null,
                    null, null, false, false, null, null,
                    null, null, null, null, null,
                    -12291, 15, null)

            // Also reached when the search fails, since getOrNull then returns null.
            return  location
                ?: HciReverseLookupRunnable.createLocatingLocation(runnable.appContext, runnable.point, runnable.priority)

        }
    }
