/*
 * Provides one lazily created LocationTracker. getInstance builds it on the first call, keeps it
 * in the static field and returns the same object on every later call.
 */
package ellazo;

import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationCallback;

public final class GeoPositioningProvider extends LocationTracker {
    public static GeoPositioningProvider instance;

    /**
     * A callback whose three methods do nothing, so errors, found locations and timeouts reach no
     * listener through it.
     */
    public static final class EmptyPositioningListener implements LocationCallback {
        @Override
        public final void onError(LocationCallback.ErrorType errorType) {
        }

        @Override
        public final void onLocationFound(GeoPositioning geoPositioning) {
        }

        @Override
        public final void onTimeout() {
        }
    }

    public GeoPositioningProvider(EmptyPositioningListener emptyPositioningListener) {
        super(emptyPositioningListener);
    }

    public static LocationTracker getInstance() {
        if (instance == null) {
            instance = new GeoPositioningProvider(new EmptyPositioningListener());
        }
        return instance;
    }
}
