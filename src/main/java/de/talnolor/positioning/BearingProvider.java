/*
 * Computes the device's compass bearing from the accelerometer and magnetometer and passes it to
 * registered listeners, each with an optional target point and a minimum update interval. One
 * lazily created instance is shared across the process. Registering a bearing listener also
 * requests one location fix, cached as lastPoint and used to compute the bearing to each
 * listener's target. The sensors are registered with the first bearing listener and released when
 * the last one is removed. Magnetometer accuracy is stored and pushed to accuracy listeners.
 */
package de.talnolor.positioning;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import de.talnolor.data.GeoPoint;
import de.talnolor.utils.GeoUtils;

import ellazo.LocationTracker;
import ellazo.NoOpListener;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

public class BearingProvider implements LocationCallback {

    /**
     * Created with the application context on the first getInstance call, so the singleton holds
     * no reference to an activity.
     */
    public static BearingProvider instance;
    public final LocationService locationService;
    public final ArrayList<BearingProvider.CompassAccuracyListener> accuracyListeners = new ArrayList<>();
    /**
     * Keyed by reference, so listeners that are equal by equals() still get separate entries;
     * registering the same object again replaces its request and resets its lastTriggerTime.
     */
    public final IdentityHashMap<BearingProvider.BearingChangeListener, BearingProvider.BearingRequest> bearingListeners = new IdentityHashMap<>();
    public final BearingProvider.SensorBearingListener sensorListener;

    /**
     * Starts at 0 and is updated only from magnetometer events, so an accuracy listener added
     * before any event receives 0.
     */
    public int lastAccuracy;

    public GeoPoint lastPoint;

    public BearingProvider(Context context) {
        locationService = LocationServiceFactory.getLocationService(context);
        sensorListener = new SensorBearingListener(context);
    }

    public static BearingProvider getInstance(Context context) {
        if (instance == null) {
            instance = new BearingProvider(context.getApplicationContext());
        }

        return instance;
    }

    public void addAccuracyListener(BearingProvider.CompassAccuracyListener listener) {
        accuracyListeners.add(listener);
        // A new listener is given the last known accuracy at once instead of waiting for the next
        // change.
        listener.onCompassAccuracyChanged(lastAccuracy);
    }

    public void removeAccuracyListener(BearingProvider.CompassAccuracyListener listener) {
        accuracyListeners.remove(listener);
    }

    public void deregisterListener(BearingProvider.BearingChangeListener listener) {
        bearingListeners.remove(listener);
        // The sensors stay registered while any bearing listener remains.
        if (bearingListeners.size() == 0 && sensorListener.registered) {
            sensorListener.sensorManager.unregisterListener(sensorListener);
            sensorListener.registered = false;
        }
    }

    public boolean registerListener(BearingProvider.BearingChangeListener listener, GeoPoint point, long minimumUpdateInterval) {
        // Each registration asks for a fresh location; the answer arrives through onLocationFound
        // and updates lastPoint.
        LocationTracker locationTracker = new LocationTracker(this);
        locationTracker.pending.add(NoOpListener.INSTANCE);
        locationService.requestLocation(locationTracker);

        bearingListeners.put(listener, new BearingRequest(listener, point, minimumUpdateInterval));
        if (!sensorListener.registered) {
            SensorManager sensorManager = sensorListener.sensorManager;
            Sensor accelerometer = sensorListener.accelerometer;
            Sensor magnetometer = sensorListener.magnetometer;
            if (accelerometer != null && magnetometer != null) {
                // registered becomes true only if both registrations succeed; the && skips the
                // magnetometer when the accelerometer registration fails.
                sensorListener.registered =
                        sensorManager.registerListener(
                                sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI)
                                && sensorManager.registerListener(
                                sensorListener, magnetometer, SensorManager.SENSOR_DELAY_UI);
            }
            if (!sensorListener.registered) {
                // Undoes a partial registration, since unregisterListener with only the listener
                // detaches it from every sensor.
                sensorManager.unregisterListener(sensorListener);
            }
        }
        // On false the listener still stays in the map but gets no bearing updates until the
        // sensors are registered.
        return sensorListener.registered;
    }

    @Override
    public void onLocationFound(GeoPositioning location) {
        // A null location is ignored and the previous point is kept.
        if (location != null) {
            lastPoint = location.getPoint();
        }
    }

    @Override
    public void onError(LocationCallback.ErrorType errorType) {
    }

    @Override
    public void onTimeout() {
    }

    public interface CompassAccuracyListener {

        void onCompassAccuracyChanged(int accuracy);
    }

    public interface BearingChangeListener {

        void onBearingChanged(float bearing, float bearingToTarget);
    }

    public static final class BearingRequest {
        public final BearingChangeListener listener;
        public final GeoPoint point;
        /**
         * Zero means every accepted change is delivered; the constructor stores only positive
         * values, so zero or negative input leaves 0.
         */
        public long intervalMillis = 0L;
        /**
         * Starts at 0, so the first accepted change after registering passes the interval check at
         * once.
         */
        public long lastTriggerTime;

        public BearingRequest(BearingProvider.BearingChangeListener listener, GeoPoint point, long intervalMillis) {
            this.listener = listener;
            this.point = point;
            if (intervalMillis > 0L) {
                this.intervalMillis = intervalMillis;
            }
        }
    }

    public final class SensorBearingListener implements SensorEventListener {
        public final SensorManager sensorManager;
        public final Sensor accelerometer;
        public final Sensor magnetometer;
        public float[] gravity;
        public float[] geomagnetic;
        /**
         * Updated only when a change passes the threshold, so slow drift adds up until it exceeds
         * 0.5 degrees.
         */
        public float lastBearing;
        public boolean registered = false;

        public SensorBearingListener(Context context) {
            sensorManager =
                    (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            accelerometer =
                    sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                            : null;
            magnetometer =
                    sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
                            : null;
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
            // Only magnetometer accuracy is forwarded, since it is the sensor that limits compass
            // quality.
            if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                for (BearingProvider.CompassAccuracyListener listener : accuracyListeners) {
                    listener.onCompassAccuracyChanged(accuracy);
                }
            }
        }

        @Override
        public final void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                gravity = event.values;
            }

            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                geomagnetic = event.values;

                lastAccuracy = event.accuracy;
            }

            // No bearing is computed until both sensors have reported at least once.
            if (gravity != null && geomagnetic != null) {
                float[] identityMatrix = new float[9];
                // getRotationMatrix returns false when the readings give no usable rotation, for
                // example in free fall, and the event is then skipped.
                if (SensorManager.getRotationMatrix(identityMatrix, new float[9], gravity,
                        geomagnetic)) {
                    float[] orientation = new float[3];
                    SensorManager.getOrientation(identityMatrix, orientation);
                    // orientation[0] is the azimuth in radians from -π to π, so this gives -180 to
                    // 180 degrees.
                    float bearing = (float) Math.toDegrees(orientation[0]);

                    // Moves the value into the range (0, 360]: -90 becomes 270 and 0 becomes 360.
                    while (bearing <= 0.0F) {
                        bearing += 360.0F;
                    }

                    float deltaBearing = lastBearing - bearing;
                    // Changes of 0.5 degrees or less are dropped, so jitter does not notify every
                    // listener on each sensor event.
                    if (Math.abs(deltaBearing) > 0.5) {
                        long currentTime = System.currentTimeMillis();

                        for (Map.Entry<BearingProvider.BearingChangeListener, BearingProvider.BearingRequest> entry :
                                bearingListeners.entrySet()) {
                            final BearingRequest request = entry.getValue();

                            // Stays NaN until a location has been found or when the request has no
                            // target point.
                            float bearingToDestination = Float.NaN;
                            if (lastPoint != null && request.point != null) {
                                // Relative to the device heading and not wrapped: a target at 90
                                // degrees with heading 30 gives 60, and a target at 10 with
                                // heading 350 gives -340.
                                bearingToDestination =
                                        (float) GeoUtils.bearing(lastPoint, request.point) - bearing;
                            }

                            BearingProvider.BearingChangeListener listener = request.listener;
                            long intervalMillis = request.intervalMillis;
                            if (intervalMillis > 0L) {
                                // Example: with an interval of 1000 and lastTriggerTime 5000, the
                                // listener is called again only once currentTime exceeds 6000.
                                if (currentTime > request.lastTriggerTime + intervalMillis) {
                                    request.lastTriggerTime = currentTime;
                                    listener.onBearingChanged(bearing, bearingToDestination);
                                }
                            } else if (intervalMillis == 0L) {
                                listener.onBearingChanged(bearing, bearingToDestination);
                            }
                        }

                        // Updated after all listeners, so the next threshold check compares
                        // against the bearing just delivered.
                        lastBearing = bearing;
                    }
                }
            }
        }

    }
}
