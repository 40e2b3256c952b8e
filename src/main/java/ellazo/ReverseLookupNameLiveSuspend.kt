/*
 * Produces positioning results for a LiveData builder: it emits a locating state, reads the
 * current point and accuracy, and resolves a Location on the IO dispatcher through one of two
 * lookup paths. It then emits success.
 */
package ellazo

import android.content.Context
import androidx.lifecycle.LiveDataScope
import de.talnolor.app.MainConfig
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.LocationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.Unit

class ReverseLookupNameLiveSuspend(
    private val context: Context,
    private val positioning: GeoPositioning
) : suspend (LiveDataScope<PositioningResult>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<PositioningResult>) {
        scope.emit(PositioningResult.locating())
        val position: GeoPoint = positioning.point
        val accuracy = LocationUtils.getAccuracyInMeters(positioning)

        // The flag defaults to true, so HCI lookup is used unless the config explicitly sets it
        // false.
        val useHciLookup: Boolean = MainConfig.instance.getBoolean("LOCATION_REVERSE_LOOKUP_USE_HCI", true)
        val location: Location? = if (useHciLookup) {
            val lookup = LocatingLocation(98, context, position, accuracy)
            withContext(Dispatchers.IO, HciLookupRequestFn(lookup))
        } else {
            val lookup = ContextGeoPoint(98, context, position, accuracy)
            withContext(Dispatchers.IO, ReverseLookupFn(lookup))
        }
        // Success is emitted even when the lookup returns null, so observers must handle a null
        // location.
        scope.emit(PositioningResult.success(location))
    }
}
