/*
 * Stand-in for the Matomo (Piwik) Android tracking SDK, which no registry here serves: only the
 * members that PiwikUsageTracker and ellazo/AnalyticsTracker call. Records are queued in memory;
 * nothing is sent to a Matomo server.
 */
package ellazo;

import java.util.HashMap;

/** One tracking hit: query parameters by index or by name. */
public class TrackingRecord {
    public final HashMap<String, String> values = new HashMap<>();

    public TrackingRecord() {}

    /** A hit that starts with the given hit's parameters. */
    public TrackingRecord(TrackingRecord defaults) {
        values.putAll(defaults.values);
    }

    public void set(int key, String value) {
        put(String.valueOf(key), value);
    }

    public String get(int key) {
        return values.get(String.valueOf(key));
    }

    /** A null value removes the parameter. */
    public void put(String key, String value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
    }
}
