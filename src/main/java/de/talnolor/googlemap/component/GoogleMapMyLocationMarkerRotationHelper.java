/*
 * Supplies a GoogleMap with a custom LocationSource that pairs location fixes with bearings from
 * BearingProvider, so the my-location marker can rotate. Lifecycle resume and pause install or
 * remove the tracker on the map, and setBearingMode replaces the tracker and its bearing interval.
 * When the map activates a tracker, it starts a location request and a bearing registration. After
 * that, every fix or bearing change sends a copy of the last fix, with the bearing possibly
 * replaced. The outer bearingRegistered flag is set by the tracker's activate and read both by
 * setBearingMode and by dispatchLocation.
 */
package de.talnolor.googlemap.component;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import de.talnolor.app.MainConfig;
import de.talnolor.maps.component.BearingUpdateMode;
import de.talnolor.positioning.BearingProvider;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationCallback;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.LocationServiceFactory;
import de.talnolor.proguard.Keep;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;

import ellazo.LocationTracker;

import java.util.concurrent.TimeUnit;

public class GoogleMapMyLocationMarkerRotationHelper implements LifecycleObserver {
    // Timeout for location requests
    public static final long locationTimeoutMillis = TimeUnit.SECONDS.toMillis(1);
    // Default interval for bearing updates
    public static final long bearingIntervalMillis = TimeUnit.SECONDS.toMillis(1);

    public Context context;
    public GoogleMap map;
    public MyLocationRotationTracker locationListener;
    public boolean bearingRegistered;

    /**
     * Builds a fresh tracker for the chosen mode. ACTIVE_COMPASS uses interval -1, forces compass
     * mode and sets the source on the map directly, skipping the config check in start. REGULAR
     * detaches the map source, uses a 1000 ms interval and reattaches through start. Any other
     * enum value leaves everything unchanged.
     */
    public void setBearingMode(BearingUpdateMode newMode) {
        switch (newMode) {
            case ACTIVE_COMPASS:
                this.locationListener = new MyLocationRotationTracker(context);
                this.locationListener.bearingInterval = -1;
                if (this.bearingRegistered) {
                    // Registers the new tracker right away only if an earlier tracker's activate
                    // reported a successful registration.
                    BearingProvider.getInstance(this.locationListener.appContext).registerListener(this.locationListener, null, -1);
                }
                this.locationListener.compassMode = true;
                if (this.map != null) {
                    this.map.setLocationSource(this.locationListener);
                }
                break;
            case REGULAR:
                this.locationListener = null;
                stop();
                this.locationListener = new MyLocationRotationTracker(context);
                this.locationListener.bearingInterval = bearingIntervalMillis;
                if (this.bearingRegistered) {
                    BearingProvider.getInstance(this.locationListener.appContext).registerListener(this.locationListener, null, bearingIntervalMillis);
                }
                start();
                break;
        }
    }

    @Keep
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void start() {
        // The key defaults to true. When it is false, start installs nothing, but stop still
        // clears the map's source.
        if (MainConfig.instance.getBoolean("MAP_MYLOCATION_CUSTOM_ROTATION", true)) {
            if (this.locationListener != null && this.map != null) {
                this.map.setLocationSource(this.locationListener);
            }
        }
    }

    @Keep
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stop() {
        if (this.map != null) {
            this.map.setLocationSource(null);
        }
    }

    /**
     * Ties one location request and one bearing registration to the map callback between activate
     * and deactivate, and keeps the latest fix and bearing so either kind of update can redraw the
     * marker.
     */
    public final class MyLocationRotationTracker implements LocationSource, LocationCallback, BearingProvider.BearingChangeListener {
        public final Context appContext;

        public LocationSource.OnLocationChangedListener locationCallback;
        public LocationService locationService;
        public LocationTracker locationRequest;
        public Location lastLocation;
        public float bearing;
        public boolean compassMode;
        /**
         * Defaults to 1000 ms. setBearingMode overwrites it before the map calls activate, which
         * reads it.
         */
        public long bearingInterval = bearingIntervalMillis;

        public MyLocationRotationTracker(Context context){
            this.appContext = context.getApplicationContext();
        }

        @Override
        public void activate(LocationSource.OnLocationChangedListener callback) {
            locationCallback = callback;
            locationService = LocationServiceFactory.getLocationService(this.appContext);
            locationRequest = new LocationTracker(this);
            // The 1000 ms timeout is stored in the request's timestamp field.
            locationRequest.timestamp = locationTimeoutMillis;
            locationService.requestLocation(locationRequest);
            // Writes the outer helper's shared flag, which all trackers of this helper see.
            bearingRegistered = BearingProvider.getInstance(this.appContext).registerListener(this, null, this.bearingInterval);
        }

        @Override
        public void deactivate() {
            BearingProvider.getInstance(appContext).deregisterListener(this);
            if (locationService != null) {
                locationService.cancelRequest(locationRequest);
            }
            // lastLocation is kept. With locationCallback cleared, a late update after deactivate
            // reaches dispatchLocation but sends nothing.
            locationService = null;
            locationRequest = null;
            locationCallback = null;
        }

        @Override
        public void onLocationFound(GeoPositioning location) {
            // Fixes without a Location are ignored, so lastLocation keeps the previous valid fix.
            if (location == null || location.getLocation() == null)
                return;
            lastLocation = location.getLocation();
            dispatchLocation();
        }

        @Override
        public void onError(LocationCallback.ErrorType error) {
        }

        @Override
        public void onBearingChanged(float newBearing, float accuracy) {
            bearing = newBearing;
            // Re-sends the last fix with the new bearing, so the marker rotates without waiting
            // for a new location.
            dispatchLocation();
        }

        @Override
        public void onTimeout() {
        }

        public void dispatchLocation() {
            if (lastLocation == null) {
                return;
            }
            // The copy is modified instead, so the stored fix keeps its own bearing for the check
            // below.
            Location newLocation = new Location(lastLocation);

            // Use the sensor bearing in compass mode or when the location carries none
            if (bearingRegistered && (compassMode || lastLocation.getBearing() == 0)) {
                // For example, with a registered sensor bearing of 90: a fix with bearing 0 is
                // sent as 90. A fix with bearing 45 stays 45 in regular mode and becomes 90 in
                // compass mode.
                newLocation.setBearing(bearing);
            }

            if (locationCallback != null) {
                locationCallback.onLocationChanged(newLocation);
            }
        }
    }
}
