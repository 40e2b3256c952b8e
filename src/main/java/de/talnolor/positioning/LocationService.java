/*
 * Base for location backends. Subclasses supply search, isConnected and
 * createLastLocationCallback, while this class keeps the pending requests, the bound client ids, a
 * timeout scheduler and an optional coordinate trace. Clients get an id from bind and hand it back
 * through release; when the last id is released, every pending request is cancelled and failed
 * with SERVICE_DISCONNECTED. requestLocation builds one LocationRequest2 per tracker through
 * search, stores it and starts it. That request then delivers filtered fixes, fails or times out,
 * and a single-shot request (count <= 0) removes itself from pendingRequests. Every fix handed to
 * deliver also goes to storeTraceCoordinate.
 */
package de.talnolor.positioning;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import de.talnolor.app.permission.LocationPermissionChecker;
import de.talnolor.data.Timestamp;
import de.talnolor.data.request.CancelableTask;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.StringUtils;

import ellazo.LocationTracker;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Abstract class providing API for different location services.
 */
public abstract class LocationService {

    /**
     * 1 * 10 * 1000 ms, i.e. 10 seconds; TIME_COARSE below is 20 seconds.
     */
    public static final long TIME_FAST = 1 * 10 * 1000;
    public static final long TIME_COARSE = 2 * 10 * 1000;
    /**
     * Static, so bind ids are unique across all service instances in the process.
     */
    public static final AtomicInteger idCounter = new AtomicInteger();
    public final LocationPermissionChecker permissionChecker;
    /**
     * A single thread runs the timeout tasks of single-shot requests.
     */
    public final ScheduledExecutorService scheduler;
    protected Context context;
    /**
     * Ids handed out by bind and not yet released; disconnectAll runs when this set becomes empty.
     */
    public final HashSet<Integer> bindIds = new HashSet<>();
    /**
     * Keyed by tracker, so requestLocation ignores a tracker that already has a pending request.
     */
    public final ConcurrentHashMap<LocationTracker, LocationRequest2> pendingRequests = new ConcurrentHashMap<>();
    /**
     * Last traced coordinates in GeoPositioning's int units; 0/0 means no previous point.
     */
    public int lastLongitude = 0;
    public int lastLatitude = 0;
    /**
     * Start time of the current trace segment, reset whenever a point lies outside the accuracy of
     * the previous one.
     */
    public Timestamp traceTime;
    public boolean tracing = false;
    /**
     * Holds at most 50 lines, with the oldest dropped first.
     */
    public final Vector<String> trace = new Vector<>();

    public LocationService(Context context) {
        // Only the application context is kept; the permission checker receives the context as
        // passed.
        this.context = context.getApplicationContext();
        scheduler = Executors.newScheduledThreadPool(1);
        permissionChecker = new LocationPermissionChecker(context);
    }

    /**
     * Builds year, month and day as one digit string, e.g. 2024, 3, 7 gives "20240307".
     * Timestamp.getField gives the month as 1 to 12, so it is appended as it stands.
     */
    public static String formatDate(Timestamp timestamp) {
        StringBuilder sBuffer = new StringBuilder();
        sBuffer.append(timestamp.getField(Calendar.YEAR));

        // A leading zero keeps month and day at two digits each.
        if (timestamp.getField(Calendar.MONTH) < 10) {
            sBuffer.append("0");
        }
        sBuffer.append(timestamp.getField(Calendar.MONTH));
        if (timestamp.getField(Calendar.DATE) < 10) {
            sBuffer.append("0");
        }
        sBuffer.append(timestamp.getField(Calendar.DATE));
        return sBuffer.toString();
    }

    public abstract boolean isConnected();

    public abstract LocationRequest2 search(LocationTracker request);

    public abstract LastLocationTask createLastLocationCallback(LastLocationCallback dropdownButton);

    /**
     * Each request is cancelled before fail, so its backend stops before the tracker hears
     * SERVICE_DISCONNECTED. The final clear also drops repeating requests, because fail only
     * removes single-shot ones.
     */
    public final synchronized void disconnectAll() {
        for (LocationRequest2 request : pendingRequests.values()) {
            request.cancel();
            request.fail(LocationCallback.ErrorType.SERVICE_DISCONNECTED);
        }
        pendingRequests.clear();
    }

    /**
     * Takes the next id from the shared counter and records it as bound.
     */
    public int bind() {
        synchronized (this) {
            int id = 0;
            synchronized (this) {
                id = idCounter.getAndIncrement();
            }
            bindIds.add(id);
            return id;
        }
    }

    /**
     * Cancels the backend work and forgets the tracker; a tracker with no pending request is
     * ignored.
     */
    public synchronized void cancelRequest(LocationTracker tracker) {
        LocationRequest2 request = pendingRequests.get(tracker);
        if (request != null) {
            request.cancel();
            pendingRequests.remove(tracker);
        }
    }

    /**
     * The task is started before it is returned. Cancelling the returned task makes
     * LastLocationTask.set drop any later result.
     */
    public CancelableTask getLastLocation(LastLocationCallback callback) {
        LastLocationTask asyncTask = createLastLocationCallback(callback);
        asyncTask.run();
        return asyncTask;
    }

    /**
     * Returns the live vector, which storeTraceCoordinate keeps changing.
     */
    public Vector<String> getTrace() {
        return trace;
    }

    public boolean isLocationPermissionGranted() {
        return permissionChecker.areAllPermissionsGranted();
    }

    /**
     * LOCATION_MODE 0 means location is off. Any other mode counts as enabled, and a missing
     * setting counts as disabled.
     */
    public synchronized boolean isLocationServiceEnabled() {
        try {
            int mode = Settings.Secure.getInt(
                    context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            return mode != 0;
        } catch (Settings.SettingNotFoundException e) {
            if (AppUtils.isDebug())
                Log.e("LocationService", "", e);
            return false;
        }

    }

    /**
     * Starts a new segment now; earlier trace lines and the last coordinates are kept.
     */
    public void recordTrace() {
        traceTime = new Timestamp();
        tracing = true;
    }

    /**
     * Unknown or already released ids are ignored, so releasing the same id twice cannot
     * disconnect the remaining clients.
     */
    public synchronized void release(int id) {
        if (!bindIds.contains(id))
            return;
        bindIds.remove(id);

        if (bindIds.isEmpty())
            disconnectAll();
    }

    /**
     * search builds the request, whose constructor may already schedule the timeout; it is stored
     * before start so a result arriving during start finds it pending.
     */
    public synchronized void requestLocation(LocationTracker request) {
        if (!pendingRequests.containsKey(request)) {
            LocationRequest2 pending = search(request);
            pendingRequests.put(request, pending);
            pending.start();
        }
    }

    public void stopTrace() {
        tracing = false;
    }

    /**
     * Appends "lon#lat#accuracy#segmentTime#segmentDate#nowTime#nowDate". A point within the
     * accuracy of the previous one replaces that previous line, so a stationary device leaves one
     * line whose segment start stays at the first point's time.
     */
    public void storeTraceCoordinate(GeoPositioning location) {
        if (tracing && location != null) {
            int longitude = location.getLongitude();
            int latitude = location.getLatitude();

            Timestamp now = new Timestamp();
            // On the first point, it becomes its own predecessor, so both differences below are
            // zero.
            if (lastLongitude == 0 && lastLatitude == 0) {
                lastLongitude = longitude;
                lastLatitude = latitude;
            }

            String newLine = longitude + "#" + latitude + "#"
                    + location.getAccuracy() + "#"
                    + StringUtils.getNiceTime(context, traceTime) + "#"
                    + formatDate(traceTime) + "#"
                    + StringUtils.getNiceTime(context, now) + "#"
                    + formatDate(now);
            // Trims to 49 before adding, keeping the cap at 50.
            while (trace.size() >= 50) {
                trace.removeElementAt(0);
            }
            trace.addElement(newLine);
            // Example: previous (1000, 2000), new (1005, 2003), accuracy 10. Both differences are
            // within 10, so the older line is removed and traceTime is kept.
            if (Math.abs(longitude - lastLongitude) <= location.getAccuracy()
                    && Math.abs(latitude - lastLatitude) <= location
                    .getAccuracy() && trace.size() > 1) {
                // removing the previous element because the one
                // before was within
                // the accuracy radius.
                trace.removeElementAt(trace.size() - 2);
            } else {
                // The point moved beyond the accuracy, so a new segment starts at this point's
                // time.
                traceTime = now;
            }
            lastLongitude = longitude;
            lastLatitude = latitude;
        }
    }

    /**
     * Receives one last-known position.
     */
    public interface LastLocationCallback {
        void set(GeoPositioning location);
    }

    /**
     * One pending search for a tracker. With count <= 0 it is single-shot: the first accepted fix,
     * a failure or the timeout finishes it and removes it from pendingRequests.
     */
    public abstract class LocationRequest2 {
        public final LocationTracker request;
        public boolean finished;
        public GeoPositioning lastPositioning;

        public LocationRequest2(LocationTracker request) {
            this.request = request;
            // A timeout is scheduled only for single-shot requests, taking a positive
            // request.timestamp as the delay in milliseconds.
            if (request.count <= 0) {
                long timeout = request.timestamp;
                if (timeout > 0) {
                    Runnable timeoutRunnable = new TimeoutTask();
                    if (timeout < 0) {
                        idCounter.getClass();
                    } else {
                        scheduler.schedule(timeoutRunnable, timeout, TimeUnit.MILLISECONDS);
                    }
                }
            }
        }

        public abstract void start();

        public abstract void cancel();

        /**
         * Returns false once finished. A repeating request reports the error but stays pending and
         * can still deliver.
         */
        public final synchronized boolean fail(LocationCallback.ErrorType type) {
            if (finished)
                return false;
            if (request.count <= 0) {
                cancelRequest(request);
                finished = true;
            }
            request.locationProvider.onError(type);
            return true;
        }

        /**
         * The fix is traced even when the request is already finished. A fix rejected by any
         * filter is dropped without notifying the tracker.
         */
        public final synchronized boolean deliver(AndroidGeoPositioning location) {
            storeTraceCoordinate(location);
            if (finished)
                return false;

            // check if the new location matches all filters
            boolean match = true;
            LocationTracker request2 = request;
            // Every filter must accept the fix; an empty filter list accepts all fixes.
            for (LocationTracker.LocationFilter filter : request2.pending) {
                if (!filter.accept(location)) {
                    match = false;
                    break;
                }
            }

            if (!match)
                return false;

            if (request2.count <= 0) {
                cancelRequest(request2);
                finished = true;
            }

            // Both steps run under the request lock, so lastPositioning always matches the last
            // fix the tracker was told about.
            lastPositioning = location;
            request2.locationProvider.onLocationFound(location);
            return true;
        }

        /**
         * Sets finished under the request lock, so a deliver or fail that comes later returns
         * false. It cancels and calls onTimeout outside the lock, and only if the request was
         * still open.
         */
        public final class TimeoutTask implements Runnable {
            @Override
            public void run() {
                boolean expired;
                synchronized (LocationRequest2.this) {
                    expired = !finished;
                    finished = true;
                }
                if (expired) {
                    cancelRequest(request);
                    request.locationProvider.onTimeout();
                }
            }
        }
    }

    /**
     * Subclasses pass their result to set, which forwards it to the caller's callback only while
     * the task is not cancelled.
     */
    public static abstract class LastLocationTask extends CancelableTask implements LastLocationCallback {
        public final LastLocationCallback callback;

        public LastLocationTask(LastLocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public final synchronized void set(GeoPositioning location) {
            if (!isCanceled())
                callback.set(location);
        }
    }
}
