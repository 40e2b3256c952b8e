package ellazo;

import java.util.ArrayList;

import de.talnolor.positioning.AndroidGeoPositioning;
import de.talnolor.positioning.LocationCallback;

/**
 * Starts with a zero timestamp, zero count and no pending entries.
 */
public class LocationTracker {
    public long timestamp;
    public int count;
    public final ArrayList<LocationFilter> pending;
    public LocationCallback locationProvider;

    public LocationTracker(LocationCallback locationProvider) {
        timestamp = 0L;
        count = 0;
        pending = new ArrayList<>();
        this.locationProvider = locationProvider;
    }

    /**
     * Asks for repeated locations, at most one per interval in milliseconds (the count); 0 or less
     * asks for one.
     */
    public void setInterval(int interval) {
        count = interval;
    }

    /**
     * Returning false from accept rejects the given location.
     */
    public interface LocationFilter {
        boolean accept(AndroidGeoPositioning location);
    }
}
