/*
 * Supplies device positions from Android's LocationManager through one shared service bound to the
 * application context. One-shot lookups read the cached GPS fix, then the network fix. search
 * wraps a tracker in an update request; start posts to the main thread, delivers cached fixes and,
 * when needed, registers for live updates on each enabled provider. The manager only ever holds a
 * weak wrapper listener. cancel sets a flag that a still-queued start runnable checks first.
 */
package ellazo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import de.talnolor.positioning.AndroidGeoPositioning;
import de.talnolor.positioning.LocationCallback;
import de.talnolor.positioning.LocationService;

import java.lang.ref.WeakReference;

public final class GpsLocationService extends LocationService {
    public final LocationManager locationManager;

    @SuppressLint("StaticFieldLeak")
    public static GpsLocationService instance;

    /**
     * Returns the shared instance, replacing it when the caller's application context differs from
     * the one it was built with; locking on the class stops concurrent first calls from building
     * two.
     */
    public static GpsLocationService getInstance(Context context) {
        // The service instance is bound to the application context.
        Context ctx = context.getApplicationContext();

        synchronized (GpsLocationService.class){
            if (instance == null || ctx != instance.context) {
                instance = new GpsLocationService(ctx);
            }
            return instance;
        }
    }

    public GpsLocationService(Context context){
        super(context);
        // A null manager makes isConnected false, so start fails with PERMISSION_DENIED and
        // last-location lookups yield null.
        locationManager = (LocationManager)context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public final LocationService.LastLocationTask createLastLocationCallback(LastLocationCallback callback){
        // The network fix is read only when GPS has no cached fix; without manager, permission or
        // any cached fix the task completes with null.
        return new LocationService.LastLocationTask(callback){
            @Override
            public void run(){
                AndroidGeoPositioning last = null;

                if (isConnected() && isLocationPermissionGranted()) {
                    Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    Location networkLocation = null;

                    if (gpsLocation != null) {
                        last = new AndroidGeoPositioning(gpsLocation);
                    } else {
                        networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                    if (networkLocation != null) {
                        last = new AndroidGeoPositioning(networkLocation);
                    }
                }
                set(last);
            }
        };
    }

    @Override
    public final boolean isConnected(){
        return locationManager != null;
    }

    @Override
    public final LocationRequest2 search(LocationTracker request){
        // Only wraps the tracker; nothing is requested until start runs.
        return new LocationUpdateRequest(request);
    }

    public final class LocationUpdateRequest extends LocationService.LocationRequest2 implements LocationListener {
        /**
         * Given to the manager instead of this request, so the registration does not keep the
         * request reachable.
         */
        public final WeakLocationListener listener;
        /**
         * Volatile because cancel may run on another thread than the posted runnable that reads
         * it.
         */
        private volatile boolean cancelled;

        public LocationUpdateRequest(LocationTracker lt){
            super(lt);
            this.listener = new WeakLocationListener(this);
        }

        @Override
        public final void cancel(){
            // Set before removing updates so a start runnable still waiting in the main queue
            // returns without registering.
            cancelled = true;
            if (isLocationPermissionGranted()){
                locationManager.removeUpdates(listener);
            }
        }

        @Override
        public final void start(){
            if (!(isConnected() && isLocationPermissionGranted())) {
                fail(LocationCallback.ErrorType.PERMISSION_DENIED);
                return;
            }

            cancelled = false;
            // Posting to the main looper runs the registration below on a thread with a looper,
            // which then receives the listener callbacks.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (cancelled) return;
                    Location gpsLocation = null;
                    Location networkLocation = null;
                    boolean needLocationUpdates = false;

                    gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                    if (gpsLocation != null) {
                        // needLocationUpdates becomes true when GPS has no cached fix or deliver
                        // returns false for it; only then is the network fix read.
                        needLocationUpdates = !deliver(new AndroidGeoPositioning(gpsLocation));
                    } else {
                        needLocationUpdates = true;
                    }

                    if (needLocationUpdates){
                        networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        if (networkLocation != null){
                            needLocationUpdates = !deliver(new AndroidGeoPositioning(networkLocation));
                        }
                    }

                    // request.count is the minimum time between updates, with no minimum distance.
                    // Example: count 0 and an accepted cached fix register nothing; count 5000
                    // registers every enabled provider even after a fix was delivered.
                    if (needLocationUpdates || request.count > 0){
                        boolean hasGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        if (hasGps) locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.count, 0, listener);

                        boolean hasNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                        if (hasNetwork) locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.count, 0, listener);

                        // No provider available
                        if (!(hasGps || hasNetwork)){
                            fail(LocationCallback.ErrorType.ERR_NO_PROVIDER);
                        }
                    }
                }
            });
        }

        @Override
        public final void onLocationChanged(Location location){
            deliver(new AndroidGeoPositioning(location));
        }

        @Override
        public final void onStatusChanged(String provider, int status, Bundle extras){
        }

        @Override
        public final void onProviderEnabled(String provider){
            // The last positioning goes straight to the tracker's provider, not through deliver.
            if (request.count > 0 && lastPositioning != null){
                // resend the last location since a provider is available again
                request.locationProvider.onLocationFound(lastPositioning);
            }
        }

        @Override
        public final void onProviderDisabled(String provider){
            // Fails for whichever provider is disabled, without checking the other one.
            fail(LocationCallback.ErrorType.ERR_NO_PROVIDER);
        }
    }

    /**
     * Forwards each callback to the wrapped listener while it is still reachable; once it is
     * collected, callbacks are dropped.
     */
    public static final class WeakLocationListener implements LocationListener {
        public final WeakReference<LocationListener> listenerRef;

        public WeakLocationListener(LocationListener l) {
            listenerRef = new WeakReference<>(l);
        }

        @Override
        public void onLocationChanged(Location location) {
            LocationListener l = listenerRef.get();
            if (l != null) l.onLocationChanged(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            LocationListener l = listenerRef.get();
            if (l != null) l.onProviderDisabled(provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            LocationListener l = listenerRef.get();
            if (l != null) l.onProviderEnabled(provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LocationListener l = listenerRef.get();
            if (l != null) l.onStatusChanged(provider, status, extras);
        }
    }
}
