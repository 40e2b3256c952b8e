package de.talnolor.positioning

import android.content.Context
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.runOnUiThread
import ellazo.LocationListener
import ellazo.LocationTracker

/**
 * Resolves the current position placeholder (type [Location.TYP_CURRENT_POS]) to the device's
 * position: one fix from the location service becomes a coordinate location named as the current
 * position, handed to [listener] under [requestCode] on the UI thread. Without a fix (error,
 * timeout, [cancel]) the listener hears nothing and the placeholder stays.
 */
class LocationPositioning(context: Context, private val listener: LocationListener, private val requestCode: Int) : LocationCallback {

    private val context: Context = context.applicationContext
    private val locationService: LocationService = LocationServiceFactory.getLocationService(context)
    private val tracker = LocationTracker(this)

    @Volatile
    private var cancelled = false

    fun start() {
        cancelled = false
        locationService.requestLocation(tracker)
    }

    fun cancel() {
        cancelled = true
        locationService.cancelRequest(tracker)
    }

    override fun onLocationFound(location: GeoPositioning) {
        if (cancelled) {
            return
        }
        val position = Location.Builder().apply {
            name = context.getString(R.string.haf_current_position)
            type = Location.TYP_COORDINATE
            setGeoPoint(location.latitude, location.longitude)
            wasCurrentPosition = true
            accuracyInMeters = LocationUtils.getAccuracyInMeters(location)
        }.build()
        runOnUiThread {
            if (!cancelled) {
                listener.onLocationSelected(requestCode, position)
            }
        }
    }

    override fun onTimeout() {}

    override fun onError(errorType: LocationCallback.ErrorType) {}
}
