/*
 * Runs location searches on Google's fused location provider and adapts its results to the app's
 * positioning types. search() builds a FusedGoogleLocationServiceSearch: start() first asks the
 * client for the cached last location and registers for live updates only when that fix is
 * missing, rejected or the request repeats, and cancel() unregisters them. Live updates reach the
 * search through WeakLocationCallback, so the client's registration holds only a weak link to the
 * search's own callback. createLastLocationCallback() does a single cached-location lookup without
 * registering for updates.
 */
package de.talnolor.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import de.talnolor.positioning.AndroidGeoPositioning;
import de.talnolor.positioning.LocationCallback;
import de.talnolor.positioning.LocationService;
import ellazo.LocationTracker;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Location service built on one FusedLocationProviderClient, which every search and last-location
 * task of this instance shares.
 */
public final class FusedGoogleLocationService extends LocationService {
    @SuppressLint("StaticFieldLeak")
    public static FusedGoogleLocationService instance;
    public FusedLocationProviderClient locationClient;

    public FusedGoogleLocationService(final Context context) {
        super(context);
        Api<Api.ApiOptions.NoOptions> api = LocationServices.API;
        // The fused client is taken from the given context and kept for the life of the service.
        this.locationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    @Override
    public final boolean isConnected() {
        // Returns true unconditionally; no connection state is tracked here.
        return true;
    }

    @Override
    public final LocationRequest2 search(final LocationTracker locationServiceRequest) {
        // Returns an unstarted search; nothing is requested from the client until start() is
        // called on it.
        return new FusedGoogleLocationServiceSearch(locationServiceRequest);
    }

    @SuppressLint({ "MissingPermission" })
    @Override
    public final LastLocationTask createLastLocationCallback(final LastLocationCallback lastLocationCallback) {
        // The result arrives asynchronously through set(): null when permission is missing, when
        // the lookup fails or when no cached fix exists, otherwise the cached location wrapped as
        // AndroidGeoPositioning.
        return new LastLocationTask(lastLocationCallback) {
            @Override
            public final void run() {
                if (FusedGoogleLocationService.this.isLocationPermissionGranted()) {
                    FusedGoogleLocationService.this.locationClient.getLastLocation().addOnCompleteListener(
                            completedTask -> set(completedTask.isSuccessful() && completedTask.getResult() != null ? new AndroidGeoPositioning(completedTask.getResult()) : null));
                }
                else {
                    this.set(null);
                }
            }
        };
    }

    /**
     * Forwards location events to the wrapped callback as long as it is still reachable.
     */
    public static final class WeakLocationCallback extends com.google.android.gms.location.LocationCallback
    {
        /**
         * Only the wrapper is registered with the client, so the client does not keep the inner
         * callback reachable; the search keeps the strong reference, and once it is gone, events
         * are dropped silently.
         */
        public final WeakReference<com.google.android.gms.location.LocationCallback> callbackRef;

        public WeakLocationCallback(final com.google.android.gms.location.LocationCallback callback) {
            this.callbackRef = new WeakReference<com.google.android.gms.location.LocationCallback>(callback);
        }

        @Override
        public final void onLocationAvailability(final LocationAvailability locationAvailability) {
            final com.google.android.gms.location.LocationCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.onLocationAvailability(locationAvailability);
            }
        }

        @Override
        public final void onLocationResult(final LocationResult locationResult) {
            final com.google.android.gms.location.LocationCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.onLocationResult(locationResult);
            }
        }
    }

    /**
     * Inner class bound to its service, so all searches use the same client. isCancelled is both
     * the cancel flag and the lock that orders start(), the last-location listener and cancel().
     */
    public class FusedGoogleLocationServiceSearch extends LocationRequest2
    {
        private final AtomicBoolean isCancelled;
        /**
         * Strong reference that keeps the inner callback alive while the search exists; without it
         * the weak wrapper could lose its target at any time.
         */
        private com.google.android.gms.location.LocationCallback locationCallback;
        /**
         * The object actually registered with and removed from the client; both calls must pass
         * this same instance.
         */
        private com.google.android.gms.location.LocationCallback locationCallbackWeak;
        private LocationRequest locationRequest;

        public FusedGoogleLocationServiceSearch(final LocationTracker locationServiceRequest) {
            super(locationServiceRequest);
            this.isCancelled = new AtomicBoolean(false);
            this.locationCallback = new com.google.android.gms.location.LocationCallback() {
                @Override
                public final void onLocationAvailability(final LocationAvailability locationAvailability) {
                    super.onLocationAvailability(locationAvailability);
                    if (locationAvailability.isLocationAvailable()) {
                        // A repeating request gets its last fix again once locations are available.
                        if (request.count > 0 && lastPositioning != null) {
                            request.locationProvider.onLocationFound(lastPositioning);
                        }
                    }
                    else {
                        // Unavailability is reported as ERR_NOT_AVAILABLE while location services
                        // are still enabled, and as ERR_NO_PROVIDER once they are switched off.
                        fail(FusedGoogleLocationService.this.isLocationServiceEnabled() ? LocationCallback.ErrorType.ERR_NOT_AVAILABLE : LocationCallback.ErrorType.ERR_NO_PROVIDER);
                    }
                }

                @Override
                public final void onLocationResult(final LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    final int size = locationResult.getLocations().size();
                    // Only the newest fix of a batch, the last list entry, is delivered; an empty
                    // batch delivers nothing.
                    final Location location = size == 0 ? null : locationResult.getLocations().get(size - 1);
                    if (location != null) {
                        FusedGoogleLocationServiceSearch.this.deliver(new AndroidGeoPositioning(location));
                    }
                }
            };
            this.locationCallbackWeak = new WeakLocationCallback(this.locationCallback);
            // A positive count is used as both the update interval and the fastest interval in
            // milliseconds, e.g. count 5000 asks for a fix every 5 seconds and no faster.
            if (locationServiceRequest.count > 0L) {
                this.locationRequest = new LocationRequest.Builder(100, locationServiceRequest.count).setMinUpdateIntervalMillis(locationServiceRequest.count).build();
                // Returning here keeps the default request below from overwriting the count-based
                // one.
                return;
            }
            // Without a count, updates default to every 3000 ms, accepted as often as every 1000
            // ms.
            this.locationRequest = new LocationRequest.Builder(100, 3000L).setMinUpdateIntervalMillis(1000L).build();
        }

        @Override
        public void cancel() {
            synchronized (this.isCancelled) {
                this.isCancelled.set(true);
                final FusedLocationProviderClient locationClient = FusedGoogleLocationService.this.locationClient;
                final com.google.android.gms.location.LocationCallback locationCallbackWeak = this.locationCallbackWeak;
                // Unregisters the weak wrapper, the same object passed to requestLocationUpdates in
                // start.
                locationClient.removeLocationUpdates(locationCallbackWeak);
            }
        }

        @SuppressLint({ "MissingPermission" })
        @Override
        public void start() {
            synchronized (this.isCancelled) {
                // Clearing the flag lets a search be started again after an earlier cancel().
                this.isCancelled.set(false);
                if (!FusedGoogleLocationService.this.isLocationServiceEnabled()) {
                    this.fail(LocationCallback.ErrorType.ERR_NOT_AVAILABLE);
                }
                // The cached fix is tried first, so a one-shot search can finish without starting
                // the update stream.
                final Task<Location> task = FusedGoogleLocationService.this.locationClient.getLastLocation();
                task.addOnCompleteListener(completedTask -> {
                    synchronized (this.isCancelled) {
                        // The update stream starts only when no usable last location exists, when
                        // the listener rejects the cached fix, or when the request asks for
                        // periodic updates; a cached fix accepted by deliver ends a one-shot
                        // search here. The check runs under the same lock as cancel so a cancel
                        // that raced the lookup suppresses registration.
                        if (!this.isCancelled.get() && (!completedTask.isSuccessful() || completedTask.getResult() == null || !this.deliver(new AndroidGeoPositioning(completedTask.getResult())) || this.request.count > 0L)) {
                            FusedGoogleLocationService.this.locationClient.requestLocationUpdates(this.locationRequest, this.locationCallbackWeak, Looper.getMainLooper());
                        }
                    }
                });
                // Runs outside the isCancelled lock; if services are off when the lookup fails,
                // the error is ERR_NO_PROVIDER, otherwise ERR_NOT_AVAILABLE.
                task.addOnFailureListener(e -> {
                    if (!FusedGoogleLocationService.this.isLocationServiceEnabled()) {
                        this.fail(LocationCallback.ErrorType.ERR_NO_PROVIDER);
                    }
                    else {
                        this.fail(LocationCallback.ErrorType.ERR_NOT_AVAILABLE);
                    }
                });
            }
        }

    }
}
