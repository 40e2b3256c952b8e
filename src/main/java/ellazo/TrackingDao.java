/*
 * Contract for recording TrackingEvent values and reading them back as an untyped list.
 */
package ellazo;

import de.talnolor.data.tracking.TrackingEvent;

import java.util.ArrayList;

public interface TrackingDao {
    void track(TrackingEvent trackingEvent);

    ArrayList getTrackedEvents();
}
