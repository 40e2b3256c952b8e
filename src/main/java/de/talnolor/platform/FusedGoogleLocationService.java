package de.talnolor.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import de.talnolor.positioning.AndroidGeoPositioning;
import de.talnolor.positioning.ILocationServiceListener;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.request.LocationServiceRequest;

import com.google.android.gms.common.api.Api;
import haf.ApiClient;
import haf.Checks;
import haf.FusedLocationClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import haf.LocationApi;
import haf.LocationUpdateCallback;
import haf.PendingTask;
import haf.TaskCallbacks;
import com.google.android.gms.tasks.TaskExecutors;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FusedGoogleLocationService extends LocationService {
    @SuppressLint("StaticFieldLeak")
    public static FusedGoogleLocationService instance;
    public FusedLocationClient locationClient;

    public FusedGoogleLocationService(final Context context) {
        super(context);
        Api<Api.Options.NoOptions> api = LocationApi.API;
        this.locationClient = new FusedLocationClient(context);
    }

    @Override
    public final boolean isConnected() {
        // Always reports connected; the fused client needs no explicit connect step here.
        return true;
    }

    @Override
    public final LocationServiceSearch search(final LocationServiceRequest locationServiceRequest) {
        return new FusedGoogleLocationServiceSearch(locationServiceRequest);
    }

    @SuppressLint({ "MissingPermission" })
    @Override
    public final CancellableLastLocationCallback createLastLocationCallback(final LastLocationCallback lastLocationCallback) {
        return new CancellableLastLocationCallback(lastLocationCallback) {
            @Override
            public final void run() {
                // Without permission the callback is completed with null instead of querying the
                // client.
                if (FusedGoogleLocationService.this.isLocationPermissionGranted()) {
                    FusedGoogleLocationService.this.locationClient.getLastLocation().addOnCompleteListener(
                            completedTask -> set(completedTask.isSuccessful() ? (Location) completedTask.getResult() : null));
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
    public static final class WeakLocationCallback extends LocationUpdateCallback
    {
        public final WeakReference<LocationUpdateCallback> callbackRef;

        public WeakLocationCallback(final LocationUpdateCallback callback) {
            this.callbackRef = new WeakReference<LocationUpdateCallback>(callback);
        }

        @Override
        public final void onLocationAvailability(final LocationAvailability locationAvailability) {
            final LocationUpdateCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.onLocationAvailability(locationAvailability);
            }
        }

        @Override
        public final void onLocationResult(final LocationResult locationResult) {
            final LocationUpdateCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.onLocationResult(locationResult);
            }
        }
    }

    public class FusedGoogleLocationServiceSearch extends LocationServiceSearch
    {
        private final AtomicBoolean isCancelled;
        private LocationUpdateCallback locationCallback;
        private LocationUpdateCallback locationCallbackWeak;
        private LocationRequest locationRequest;

        public FusedGoogleLocationServiceSearch(final LocationServiceRequest locationServiceRequest) {
            super(locationServiceRequest);
            this.isCancelled = new AtomicBoolean(false);
            this.locationCallback = new LocationUpdateCallback() {
                @Override
                public final void onLocationAvailability(final LocationAvailability locationAvailability) {
                    super.onLocationAvailability(locationAvailability);
                    // Values below 1000 are treated as available; anything else reports
                    // unavailable, flagging whether location services are switched off.
                    if (locationAvailability.isLocationAvailable()) {
                        FusedGoogleLocationServiceSearch.this.notifyAvailable();
                    }
                    else {
                        FusedGoogleLocationServiceSearch.this.notifyUnavailable(!FusedGoogleLocationService.this.isLocationServiceEnabled());
                    }
                }

                @Override
                public final void onLocationResult(final LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    final int size = locationResult.getLocations().size();
                    // Only the last location of the batch is reported; an empty batch reports
                    // nothing.
                    final Location location = size == 0 ? null : (Location) locationResult.getLocations().get(size - 1);
                    if (location != null) {
                        FusedGoogleLocationServiceSearch.this.notifyFound(new AndroidGeoPositioning(location));
                    }
                }
            };
            // The client holds only this weak wrapper; the search keeps the strong callback in a
            // field, so updates stop reaching it once the search itself is unreachable.
            this.locationCallbackWeak = new WeakLocationCallback(this.locationCallback);
            (this.locationRequest = LocationRequest.create()).setPriority(100);
            // A positive requested interval is used both as the regular and as the fastest
            // interval; otherwise 3000 ms regular and 1000 ms fastest apply.
            if (locationServiceRequest.getInterval() > 0L) {
                this.locationRequest.setInterval(locationServiceRequest.getInterval());
                this.locationRequest.setFastestInterval(locationServiceRequest.getInterval());
                return;
            }
            this.locationRequest.setInterval(3000L);
            this.locationRequest.setFastestInterval(1000L);
        }

        @Override
        public void cancel() {
            // Start, cancel and the last-location completion share this lock so the cancelled flag
            // and listener registration change together.
            synchronized (this.isCancelled) {
                this.isCancelled.set(true);
                final ApiClient locationClient = FusedGoogleLocationService.this.locationClient;
                final LocationUpdateCallback locationCallbackWeak = this.locationCallbackWeak;
                final String listenerType = LocationUpdateCallback.class.getSimpleName();
                if (locationCallbackWeak == null) {
                    throw new NullPointerException("Listener must not be null");
                }
                Checks.requireNotEmpty("Listener type must not be empty", listenerType);
                // Unregisters by the weak wrapper and the listener type name, the same object
                // passed to requestLocationUpdates in start, so the key matches the registered
                // listener.
                locationClient.unregisterListener(new ListenerHolders.ListenerKey<>(locationCallbackWeak, listenerType), 2418).continueWith(Runnable::run, TaskCallbacks.UNREGISTER_CONTINUATION);
            }
        }

        @SuppressLint({ "MissingPermission" })
        @Override
        public void start() {
            synchronized (this.isCancelled) {
                this.isCancelled.set(false);
                // Reports the error but still goes on to query the last location.
                if (!FusedGoogleLocationService.this.isLocationServiceEnabled()) {
                    this.notifyError(ILocationServiceListener.ErrorType.ERR_NOT_AVAILABLE);
                }
                final PendingTask task = FusedGoogleLocationService.this.locationClient.getLastLocation();
                task.addOnCompleteListener(completedTask -> {
                    synchronized (this.isCancelled) {
                        // The update stream starts only when no usable last location exists, when
                        // the listener rejects the cached fix, or when the request asks for
                        // periodic updates; a cached fix accepted by notifyFound ends a one-shot
                        // search here. The check runs under the same lock as cancel so a cancel
                        // that raced the lookup suppresses registration.
                        if (!this.isCancelled.get() && (!completedTask.isSuccessful() || completedTask.getResult() == null || !this.notifyFound(new AndroidGeoPositioning((Location) completedTask.getResult())) || this.request.getInterval() > 0L)) {
                            FusedGoogleLocationService.this.locationClient.requestLocationUpdates(this.locationRequest, this.locationCallbackWeak, Looper.getMainLooper());
                        }
                    }
                });
                // Failure is told apart by whether location services are enabled at the time the
                // failure arrives.
                task.addOnFailureListener(TaskExecutors.DEFAULT, e -> {
                    if (!FusedGoogleLocationService.this.isLocationServiceEnabled()) {
                        this.notifyError(ILocationServiceListener.ErrorType.ERR_NO_PROVIDER);
                    }
                    else {
                        this.notifyError(ILocationServiceListener.ErrorType.ERR_NOT_AVAILABLE);
                    }
                });
            }
        }

    }
}
