/*
 * Keeps the category, key and producer data of an event from external code and passes all three
 * unchanged to each tracker it is applied to, through the tracker's external event method.
 */
package ellazo;

import de.talnolor.tracking.Tracker;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Hands an event of external code to each tracker that Webbug dispatches to.
 */
public class ExternalEventTask implements Consumer<Tracker> {
    public final String category;
    public final String eventKey;
    public final Map<String, String> producerData;

    public ExternalEventTask(String category, String eventKey, Map<String, String> producerData) {
        this.category = category;
        this.eventKey = eventKey;
        this.producerData = producerData;
    }

    @Override
    public void accept(Tracker tracker) {
        // Every tracker gets the same map object.
        tracker.trackExternalEvent(category, eventKey, producerData);
    }
}
