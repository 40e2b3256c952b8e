/*
 * Reports one screen view, built from the activity, screen key and parameters held in the fields,
 * to any tracker passed in.
 */
package ellazo;

import android.app.Activity;

import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.Webbug;

import java.util.function.Consumer;

/**
 * Hands a screen view to each tracker that Webbug dispatches to.
 */
public class ScreenTask implements Consumer<Tracker> {
    public final Activity activity;
    public final String screenKey;
    public final Webbug.KeyValue[] params;

    public ScreenTask(Activity activity, String screenKey, Webbug.KeyValue[] params) {
        this.activity = activity;
        this.screenKey = screenKey;
        this.params = params;
    }

    @Override
    public void accept(Tracker tracker) {
        // Webbug.toMap converts the parameter array on every call, once per tracker.
        tracker.trackScreen(activity, screenKey, Webbug.toMap(params));
    }
}
