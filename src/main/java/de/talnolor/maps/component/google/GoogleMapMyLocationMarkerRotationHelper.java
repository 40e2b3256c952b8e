/*
 * Rotates the map's my-location marker by feeding the map location fixes that carry a compass
 * bearing. attach installs this only when the map has my-location enabled and the
 * MAP_MYLOCATION_CUSTOM_ROTATION flag (default true) is set. In that case it creates the inner
 * listener, watches the owner's lifecycle and installs the listener as the map's LocationSource.
 * Resume reinstalls the source and pause removes it, while the listener subscribes to location and
 * bearing updates between activate and deactivate. If bearing registration fails, paused is set
 * and nothing here clears it, so later resumes leave the map's default source in place.
 */
package de.talnolor.maps.component.google;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.location.Location;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;

import de.talnolor.positioning.BearingProvider;
import de.talnolor.location.LocationEvent;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.LocationServiceFactory;
import de.talnolor.location.LocationServiceListener;
import de.talnolor.location.request.LocationRequest;

import java.util.concurrent.TimeUnit;

/**
 * Direction handler for my location marker. It is controlled by the
 * config key MAP_MYLOCATION_CUSTOM_ROTATION.
 */
public class GoogleMapMyLocationMarkerRotationHelper implements LifecycleObserver {

    /**
     * Cast to int where LocationRequest takes it, so the value must stay below Integer.MAX_VALUE
     * milliseconds.
     */
    private static final long UPDATE_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);
    private static final long BEARING_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);

    /**
     * Only pauseRotation sets this and no shown code resets it; volatile because it is written
     * from the listener's activate path and read in start.
     */
    private volatile boolean paused;
    private GoogleMap map;
    /**
     * Stays null when attach's condition fails, which turns start into a no-op for the lifetime of
     * this helper.
     */
    private BearingListener rotationListener;

    public void attach(Context context, GoogleMap googleMap, LifecycleOwner owner) {
        this.map = googleMap;
        if (googleMap.isMyLocationEnabled() && MainConfig.instance.getBoolean("MAP_MYLOCATION_CUSTOM_ROTATION", true)) {
            this.rotationListener = new BearingListener(context);
            owner.getLifecycle().addObserver(this);
            start();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stop() {
        // Pause can arrive before attach has stored a map, hence the null check.
        if (map != null) {
            // Clearing the source takes the custom listener off the map until start installs it
            // again.
            map.setLocationSource((LocationSource) null);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void start() {
        // All three must hold: attach accepted the map, a map exists, and bearing registration has
        // not failed before.
        if (rotationListener != null && map != null && !paused) {
            map.setLocationSource(rotationListener);
        }
    }

    private void pauseRotation() {
        paused = true;
        // Removes the source immediately, so the location updates requested in activate are
        // released through deactivate.
        stop();
    }

    private class BearingListener implements LocationSource, BearingProvider.OnBearingChangedListener, LocationServiceListener {
        private final Context appContext;
        private LocationService locationService;
        private LocationRequest bearingSensor;
        private Location location;
        private float bearing;

        private LocationSource.OnLocationChangedListener callback;

        public BearingListener(Context context) {
            // Keeps only the application context, so the long-lived service registrations hold no
            // Activity reference.
            this.appContext = context.getApplicationContext();
        }

        @Override
        public void activate(LocationSource.OnLocationChangedListener startCallback) {
            this.callback = startCallback;
            locationService = LocationServiceFactory.getLocationService(appContext);
            bearingSensor = new LocationRequest(this)
                    .setInterval((int) GoogleMapMyLocationMarkerRotationHelper.UPDATE_INTERVAL_MS);

            locationService.requestLocationUpdates(bearingSensor);
            // Location updates are already requested at this point; a false return from the
            // bearing provider tears the whole source down through pauseRotation.
            if (!BearingProvider.getInstance(appContext).registerListener(this, null, GoogleMapMyLocationMarkerRotationHelper.BEARING_INTERVAL_MS)) {
                pauseRotation();
            }
        }

        @Override
        public void deactivate() {
            BearingProvider.getInstance(appContext).unregisterListener(this);
            if (locationService != null) {
                locationService.removeLocationUpdates(bearingSensor);
            }
            // Cleared so a later activate builds a fresh request and no stale callback receives
            // fixes.
            locationService = null;
            bearingSensor = null;
            callback = null;
        }

        @Override
        public void onStatusChanged(LocationServiceListener.Status status) {
        }

        @Override
        public void onLocationChanged(LocationEvent event) {
            // Fixes without a location are dropped, so the last good location stays cached.
            if (event != null && event.getLocation() != null) {
                location = event.getLocation();
                notifyRotation();
            }
        }

        @Override
        public void onBearingChanged(float azimuth, float error) {
            // The error estimate is ignored; only the azimuth is kept for the next emitted fix.
            this.bearing = azimuth;
            notifyRotation();
        }

        @Override
        public void onSensorsUpdated() {
            // nop.
        }

        /**
         * Emits nothing until a first fix has arrived. The bearing is overridden only when the fix
         * reports exactly 0.0: a fix with bearing 0 and compass 87.5 is sent with 87.5, while a
         * fix with bearing 45 keeps 45.
         */
        private void notifyRotation() {
            if (location == null) {
                return;
            }
            // A copy is sent so the cached fix keeps its own bearing for the next comparison.
            Location rotatedLocation = new Location(location);
            if (location.getBearing() == 0.0F) {
                // Don't set custom bearing if gps provides its own bearing.
                rotatedLocation.setBearing(bearing);
            }
            if (callback != null) {
                callback.onLocationChanged(rotatedLocation);
            }
        }
    }
}
