package de.talnolor.tracking;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * One configured tracker as Webbug dispatches to it: it turns the app's keys into what its
 * tracking library reports.
 */
public interface Tracker {
    void startSession();

    void endSession();

    void trackEvent(String eventKey, Map<String, String> params);

    void trackEvent(String category, String eventKey, Map<String, String> params);

    void trackScreen(Activity activity, String screenKey, Map<String, String> params);

    void trackExternalEvent(String category, String eventKey, Map<String, String> producerData);

    void trackExternalScreen(Activity activity, String category, String screenKey, Map<String, String> producerData);

    /**
     * Enables tracking for a caller outside the app's screens (a watch's hit); the returned state is
     * handed to restoreState afterwards, which disables tracking again if it was off before.
     */
    static int activate(Context context) {
        int token = Webbug.trackers != null ? 1 : 0;
        Webbug.tryEnableTracking(context);
        return token;
    }

    static void restoreState(int token) {
        if (token == 0) {
            Webbug.disableTracking();
        }
    }

    static void trackEvent(String eventKey, Webbug.KeyValue... params) {
        Webbug.trackEvent(eventKey, params);
    }

    static void trackScreen(Activity activity, String screenKey, Webbug.KeyValue... params) {
        Webbug.trackScreen(activity, screenKey, params);
    }
}
