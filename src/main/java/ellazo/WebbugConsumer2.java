/*
 * Holds an activity, an event name and key-value parameters. When given a TrackingCallback, it
 * converts the parameters with Webbug.toMap and calls track with the name, the map and the
 * activity.
 */
package ellazo;

import android.app.Activity;

import de.talnolor.tracking.Webbug;

import java.util.HashMap;
import java.util.function.Consumer;

public final class WebbugConsumer2 implements Consumer {

    public final Activity activity;
    public final String eventName;
    public final Webbug.KeyValue[] params;

    public WebbugConsumer2(Activity activity, String eventName, Webbug.KeyValue[] params) {
        this.activity = activity;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public final void accept(Object o) {
        // Any argument other than a TrackingCallback fails with ClassCastException.
        TrackingCallback cb = (TrackingCallback) o;
        Activity activity = this.activity;
        String eventName = this.eventName;
        Webbug.KeyValue[] params = this.params;

        HashMap paramsMap = Webbug.toMap(params);
        cb.track(eventName, paramsMap, activity);
    }

}
