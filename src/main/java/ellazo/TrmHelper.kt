/*
 * Process-wide holder for Trm state: the last location, an active flag and a pending count. It
 * also holds a lazily created TrmService and has helpers that collect home and work locations and
 * that hide views.
 */
package ellazo

import android.view.View
import android.view.ViewGroup
import de.talnolor.data.GeoPoint
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.trm.TrmService
import kotlin.Lazy

object TrmHelper {
    var lastLocation: GeoPoint? = null
    var active: Boolean = false
    var pendingCount: Int = 0

    /**
     * The service is created on the first getService call; if that creation fails, null is cached,
     * so later calls also return null.
     */
    private val serviceLazy: Lazy<TrmService?> = lazy(ServiceFactory)

    fun getService(): TrmService? {
        return serviceLazy.value
    }

    // Creates the service reflectively; yields null if that fails
    object ServiceFactory : () -> TrmService? {
        override fun invoke(): TrmService? {
            return try {
                val instance = TrmServiceImpl::class.java.newInstance()
                instance as TrmService
            } catch (e: Throwable) {
                null
            }
        }
    }

    fun getHomeWorkLocations(items: List<HistoryItem<SmartLocation>>): HashMap<String, String> {
        val result = HashMap<String, String>()
        for (item in items) {
            val smartLocation = item.data as SmartLocation
            val location = smartLocation.location
            val key = smartLocation.iconKey
            // Only the HOME and WORK keys with a geo point are kept, and a later item with the
            // same key overwrites an earlier one. For example, two HOME items leave only the
            // second one's "lat,lon" string.
            if ((key == "HOME" || key == "WORK") && location.geoPoint != null) {
                val geoPoint = location.requireGeoPoint()
                result[key] = "${geoPoint.latitude},${geoPoint.longitude}"
            }
        }
        return result
    }

    fun hideViews(group: ViewGroup?, group2: ViewGroup?) {
        pendingCount = 0
        group?.visibility = View.GONE
        group2?.visibility = View.GONE
    }
}
