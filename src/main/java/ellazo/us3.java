package ellazo;

import android.location.LocationManager;

import java.util.WeakHashMap;

/**
 * Holds static calls to location manager methods.
 */
public final class us3 {
    public static final int a;

    static {
        a = 0;
        new WeakHashMap<>();
    }

    public static final class a {
        public static String a(LocationManager manager) {
            // These calls require API levels that provide the GNSS query methods.
            return manager.getGnssHardwareModelName();
        }

        public static int b(LocationManager manager) {
            return manager.getGnssYearOfHardware();
        }

        public static boolean c(LocationManager manager) {
            return manager.isLocationEnabled();
        }
    }
}
