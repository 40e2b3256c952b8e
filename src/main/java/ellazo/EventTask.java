/*
 * Keeps an event key with its key-value pairs and reports that event to each tracker it is given,
 * with the pairs turned into a map.
 */
package ellazo;

import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.Webbug;

import java.util.function.Consumer;

/**
 * Hands an event to each tracker that Webbug dispatches to.
 */
public class EventTask implements Consumer<Tracker> {
    public final String eventKey;
    public final Webbug.KeyValue[] params;

    public EventTask(String eventKey, Webbug.KeyValue[] params) {
        this.eventKey = eventKey;
        this.params = params;
    }

    @Override
    public void accept(Tracker tracker) {
        // Webbug.toMap runs again for each tracker, always from the same stored array.
        tracker.trackEvent(eventKey, Webbug.toMap(params));
    }
}
