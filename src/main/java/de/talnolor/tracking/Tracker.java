package de.talnolor.tracking;

import android.app.Activity;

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
}
