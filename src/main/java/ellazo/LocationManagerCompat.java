/*
 * Holds a constant a set to 0, and static wrappers around the LocationManager queries for GNSS
 * hardware model name, GNSS hardware year and whether location is enabled.
 */
package ellazo;

import android.location.LocationManager;

import java.util.WeakHashMap;

public final class LocationManagerCompat {
    public static final int a;

    static {
        a = 0;
        new WeakHashMap<>();
    }

    /**
     * Callers need API level 28 or later, because each method calls a LocationManager method
     * introduced at that level.
     */
    public static final class Api28Impl {
        public static String getGnssHardwareModelName(LocationManager manager) {
            return manager.getGnssHardwareModelName();
        }

        public static int getGnssYearOfHardware(LocationManager manager) {
            return manager.getGnssYearOfHardware();
        }

        public static boolean isLocationEnabled(LocationManager manager) {
            return manager.isLocationEnabled();
        }
    }
}
