package ellazo

import android.content.Context

import androidx.lifecycle.LifecycleCoroutineScopeImpl

import de.talnolor.data.Location
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.utils.runOnUiThread

/**
 * Handles the location result from the location service and passes a found location on to
 * [onLocationFound]. For the current position, the last known location is requested first.
 *
 * @param context                   the current application context
 * @param coroutineScope            the lifecycle-aware coroutine scope
 * @param onLocationFound           the lambda function to be called when location is found successfully
 */
class LocationFoundListener(
    @JvmField val context: Context,
    @JvmField val coroutineScope: LifecycleCoroutineScopeImpl,
    @JvmField val onLocationFound: MapLocationClickHandler
) : LocationResultListener {

    override fun onLocationResult(resultCode: Int, locationResult: Location?) {
        // Any other result code, or a null location, is dropped without calling onLocationFound.
        if (resultCode == 290882 && locationResult != null) {
            // Type 98 is treated as the current position; the last known fix replaces it when one
            // exists, otherwise the original result is used.
            if (locationResult.type == 98) {
                LocationServiceFactory.getLocationService(context)
                    .getLastLocation { _, lastLocation ->
                        val location = lastLocation ?: locationResult
                        // The callback may arrive off the main thread, so the handler is posted to
                        // the UI thread.
                        runOnUiThread { onLocationFound.invoke(location) }
                    }
            } else {
                runOnUiThread { onLocationFound.invoke(locationResult) }
            }
        }
    }
}
