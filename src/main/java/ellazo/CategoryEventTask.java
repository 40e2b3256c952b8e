package ellazo;

import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.Webbug;

import java.util.function.Consumer;

/**
 * Hands an event of a category to each tracker that Webbug dispatches to.
 */
public class CategoryEventTask implements Consumer<Tracker> {
    public final String category;
    public final String eventKey;
    public final Webbug.KeyValue[] params;

    public CategoryEventTask(String category, String eventKey, Webbug.KeyValue[] params) {
        this.category = category;
        this.eventKey = eventKey;
        this.params = params;
    }

    @Override
    public void accept(Tracker tracker) {
        tracker.trackEvent(category, eventKey, Webbug.toMap(params));
    }
}
