/*
 * Hands out the last known position through the location service, and at most once every 90
 * seconds also asks the service for a new fix.
 */
package de.talnolor.utils;

import android.content.Context;

import de.talnolor.data.request.CancelableTask;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.LocationServiceFactory;

import ellazo.GeoPositioningProvider;

public class SimpleCurrentPositionResolver {

    public final LocationService locationService;
    /**
     * Static, so the 90 second throttle is shared by all instances and not kept per instance.
     */
    public static long lastRequestMillis;

    public SimpleCurrentPositionResolver(Context context) {
        locationService = LocationServiceFactory.getLocationService(context);
    }

    public CancelableTask getLastPosition(LocationService.LastLocationCallback locationCallback) {
        long now = System.currentTimeMillis();
        // Example: a request at 0 s sets the stamp, a call at 60 s only reads the last location,
        // and a call at 91 s asks for a new fix again.
        if (lastRequestMillis + 90 * 1000 < now) {
            locationService.requestLocation(GeoPositioningProvider.getInstance());
            lastRequestMillis = now;
        }
        return locationService.getLastLocation(locationCallback);
    }
}
