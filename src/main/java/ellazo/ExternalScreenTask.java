/*
 * Keeps the activity, category, screen key and producer data of a screen view from external code
 * and passes all four to each tracker it is applied to, through the tracker's external screen
 * method.
 */
package ellazo;

import android.app.Activity;

import de.talnolor.tracking.Tracker;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Hands a screen view of external code to each tracker that Webbug dispatches to.
 */
public class ExternalScreenTask implements Consumer<Tracker> {
    public final Activity activity;
    public final String category;
    public final String screenKey;
    public final Map<String, String> producerData;

    public ExternalScreenTask(Activity activity, String category, String screenKey, Map<String, String> producerData) {
        this.activity = activity;
        this.category = category;
        this.screenKey = screenKey;
        this.producerData = producerData;
    }

    @Override
    public void accept(Tracker tracker) {
        // The fields are final and set only in the constructor, so every tracker gets the same
        // four values.
        tracker.trackExternalScreen(activity, category, screenKey, producerData);
    }
}
