/*
 * Logs every tracking call at info level under the TRACKING tag instead of sending it anywhere.
 */
package de.talnolor.tracking;

import android.util.Log;

import de.talnolor.tracking.data.TrackingEntry;
import de.talnolor.tracking.data.TrackingParam;

class SimpleUsageTracker implements UsageTracker {

    @Override
    public void trackScreen(TrackingEntry entry) {
        logEntry("SCREEN: ", entry);
    }

    @Override
    public void trackEvent(TrackingEntry entry) {
        logEntry("EVENT: ", entry);
    }

    /**
     * The output is the prefix and name on one line, then one tab-indented name: value line per
     * param; for example, EVENT: search followed by a tab and query: bus.
     */
    public final void logEntry(String type, TrackingEntry entry) {
        StringBuilder builder = new StringBuilder(type);
        builder.append(entry.getName());
        builder.append("\n");
        for (TrackingParam param : entry.getParams()) {
            builder.append("\t");
            builder.append(param.getName());
            builder.append(": ");
            builder.append(param.getValue());
            builder.append("\n");
        }
        Log.i("TRACKING", builder.toString());
    }

    @Override
    public void startSession(TrackingEntry entry) {
        Log.i("TRACKING", "SESSION START");
    }

    @Override
    public void endSession() {
        Log.i("TRACKING", "SESSION END");
    }

    @Override
    public void updateIdentity() {
        Log.i("TRACKING", "ID UPDATED");
    }

    public SimpleUsageTracker() {}
}
