package ellazo;

import de.talnolor.data.Location;
import de.talnolor.data.Timestamp;

/**
 * An event at a place (a fair, a concert, ...) as the events overview and the map show it; LocationEntryImpl
 * reads it from the server's answer.
 */
public interface Event2 extends MessageContainer2 {
    String getGroupId();

    String getName();

    Location getLocation();

    /** Returns the name of the event's icon resource, or null when it has none. */
    String getOperatorName();

    String getProductName();

    Timestamp getDateTime();

    /** Returns the address of the event's image, or null when it has none (its row then shows its icon). */
    String getImageUrl();

    String getStatusText();

    /** Returns the address of the event's details page, which the event details screen loads. */
    String detailsUrl();
}
