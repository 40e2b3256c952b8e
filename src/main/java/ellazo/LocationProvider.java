/*
 * Supplies locations to the positioning service through a location client. search creates one
 * LocationUpdater per tracker. Its start method requests the last known location and attaches
 * success and completion listeners to that task. Its inner callback forwards availability changes
 * and new results to the search. Last-location lookups complete with null when location permission
 * is not granted.
 */
package ellazo;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import de.talnolor.positioning.AndroidGeoPositioning;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationCallback;
import de.talnolor.positioning.LocationService;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LocationProvider extends LocationService {
    /**
     * Held in a static field, which is why the static-field-leak lint warning is suppressed.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static LocationProvider instance;
    public final LocationClient locationClient;

    /**
     * One location search tied to a tracker. isRunning also serves as the monitor shared by start
     * and cancel, and request2 is the update request built from the tracker's count.
     */
    public final class LocationUpdater extends LocationService.LocationSearch {
        public final AtomicBoolean isRunning;
        public final LocationCallback2 listener;
        public final LocationRequest request2;

        public LocationUpdater(LocationTracker request) {
            super(request);
            this.isRunning = new AtomicBoolean(false);
            this.listener = new LocationCallback2() {
                @Override
                public void onLocationAvailability(LocationAvailability availability) {
                    super.onLocationAvailability(availability);
                    // When location is available, the last stored position is replayed to the
                    // tracker's listener, but only while the tracker's count is positive and a
                    // position exists.
                    if (availability.isLocationAvailable()) {
                        LocationTracker tracker = LocationUpdater.this.request;
                        if (tracker.count <= 0) {
                            return;
                        }
                        GeoPositioning geoPositioning = LocationUpdater.this.lastPositioning;
                        if (geoPositioning != null) {
                            tracker.listener.onLocationFound(geoPositioning);
                        }
                        return;
                    } else {
                        // Unavailability is reported as not available when the location service is
                        // enabled, and as no provider when it is disabled.
                        LocationCallback.ErrorType type = LocationUpdater.this.getOuter().isLocationServiceEnabled() ? LocationCallback.ErrorType.ERR_NOT_AVAILABLE : LocationCallback.ErrorType.ERR_NO_PROVIDER;
                        LocationUpdater.this.fail(type);
                        return;
                    }
                }

                @Override
                public void onLocationResult(LocationResult result) {
                    super.onLocationResult(result);
                    // Results that carry no last location are dropped without notifying the
                    // search.
                    if (result.getLastLocation() != null) {
                        LocationUpdater.this.deliver(new AndroidGeoPositioning(result.getLastLocation()));
                    }
                }
            };
            // The defaults are a 3000 ms interval and a 1000 ms minimum. A positive count replaces
            // both, so a count of 5000 gives 5000 ms for each.
            long intervalMillis = 3000;
            long minIntervalMillis = 1000;
            if (request.count > 0) {
                long configured = request.count;
                minIntervalMillis = configured;
                intervalMillis = configured;
            }
            LocationRequest.Builder builder = new LocationRequest.Builder(intervalMillis);
            // The check accepts -1 or any non-negative minimum. Both branches above always produce
            // at least 1, so it passes.
            Checks.checkArgument("minUpdateIntervalMillis must be greater than or equal to 0, or IMPLICIT_MIN_UPDATE_INTERVAL",
                    minIntervalMillis == -1L || minIntervalMillis >= 0L);
            builder.setMinUpdateIntervalMillis(minIntervalMillis);
            this.request2 = builder.build();
        }

        @Override
        public void cancel() {
            synchronized (this.isRunning) {
                // Removes the updates for this listener while holding the same monitor that start
                // uses.
                this.isRunning.set(true);
                LocationProvider.this.locationClient.removeLocationUpdates(this.listener);
            }
        }

        @Override
        @SuppressLint({"MissingPermission"})
        public void start() {
            synchronized (this.isRunning) {
                this.isRunning.set(false);
                // A disabled service is reported as not available before the last-location lookup
                // is issued.
                if (!LocationProvider.this.isLocationServiceEnabled()) {
                    fail(LocationCallback.ErrorType.ERR_NOT_AVAILABLE);
                }
                // The last-location task gets a success listener and a completion listener on the
                // default executor, and both receive this search.
                PendingTask task = LocationProvider.this.locationClient.getLastLocation();
                task.addOnSuccessListener(new LocationSearchSuccessListener(this));
                LocationSearchCallback callback = new LocationSearchCallback(0, this);
                task.addListener(ExecutorHolder.DEFAULT, callback);
            }
        }

        public final LocationProvider getOuter() {
            return LocationProvider.this;
        }
    }

    public LocationProvider(Context context) {
        super(context);
        ApiDescriptor api = LocationApi.API;
        // The client is created from the same context that is passed to the service.
        this.locationClient = new LocationClient(context);
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public LocationService.LastLocationTask createLastLocationCallback(LocationService.LastLocationCallback listener) {
        // The returned task completes with the last known location when permission is granted, or
        // with null otherwise.
        return new LocationService.LastLocationTask(listener) {
            @Override
            public void run() {
                LocationProvider locationProvider = LocationProvider.this;
                locationProvider.getClass();
                if (locationProvider.isLocationPermissionGranted()) {
                    locationProvider.locationClient.getLastLocation().addOnSuccessListener(new LastLocationSuccessListener(this));
                } else {
                    set(null);
                }
            }
        };
    }

    @Override
    public boolean isConnected() {
        // Reports connected unconditionally.
        return true;
    }

    @Override
    public LocationService.LocationSearch search(LocationTracker request) {
        return new LocationUpdater(request);
    }
}
