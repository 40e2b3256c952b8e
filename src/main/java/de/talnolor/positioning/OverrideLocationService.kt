/*
 * LocationService wrapper that sends requests to a real service but rewrites found locations to
 * the fixed latitude and longitude. search swaps the request's callback for a wrapper that
 * overwrites the coordinates before forwarding. Last-location requests are wrapped in
 * FixedLocationCallback and passed to the real service.
 */
package de.talnolor.positioning

import android.content.Context
import ellazo.FixedLocationCallback
import ellazo.LocationTracker

class OverrideLocationService(
    context: Context,
    private val realLocationService: LocationService,
    val latitude: Double,
    val longitude: Double
) : LocationService(context) {

    override fun search(request: LocationTracker): LocationService.LocationRequest2 {
        val callback = request.locationProvider
        request.locationProvider = object : LocationCallback {
            override fun onError(type: LocationCallback.ErrorType) {
                callback.onError(type)
            }

            override fun onLocationFound(positioning: GeoPositioning) {
                // On the first fix the request is cancelled through this service before the fix is
                // forwarded.
                cancelRequest(request)

                val location = positioning.location
                // A positioning without a location is forwarded unchanged. Otherwise its location
                // object is changed in place.
                if (location != null) {
                    location.latitude = latitude
                    location.longitude = longitude
                }
                callback.onLocationFound(positioning)
            }

            override fun onTimeout() {
                callback.onTimeout()
            }
        }
        // The request object itself is modified, so anyone holding it sees the wrapping callback.
        return realLocationService.search(request)
    }

    override fun isConnected() = realLocationService.isConnected()

    override fun createLastLocationCallback(callback: LocationService.LastLocationCallback): LocationService.LastLocationTask {
        val fixedCallback = FixedLocationCallback(callback, this)
        return realLocationService.createLastLocationCallback(fixedCallback)
    }
}
