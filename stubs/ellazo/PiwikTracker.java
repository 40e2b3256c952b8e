/*
 * Stand-in for the Matomo (Piwik) Android tracking SDK, which no registry here serves: only the
 * members that PiwikUsageTracker and ellazo/AnalyticsTracker call. Records are queued in memory;
 * nothing is sent to a Matomo server.
 */
package ellazo;

import android.content.SharedPreferences;

/** A tracker of one site: its defaults go into every hit, hits go to the dispatcher's queue. */
public class PiwikTracker {
    public final Object sessionLock = new Object();
    public long sessionStartTime;
    public final String name;
    public final String apiUrl;
    public final TrackingRecord defaults = new TrackingRecord();
    public final TrackingDispatcher dispatcher = new TrackingDispatcher();
    public boolean optOut;
    private final SharedPreferences preferences;

    public PiwikTracker(PiwikEnvironment environment, PiwikTrackerConfig config) {
        this.name = config.name;
        this.apiUrl = config.apiUrl;
        this.preferences = environment.context.getSharedPreferences("org.matomo.sdk_" + config.name, 0);
        defaults.set(21, preferences.getString("tracker.userid", null));
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /** Queues the hit with the defaults that it does not set itself; nothing while opted out. */
    public void track(TrackingRecord record) {
        if (optOut) return;
        TrackingRecord hit = new TrackingRecord(defaults);
        hit.values.putAll(record.values);
        synchronized (sessionLock) {
            if (sessionStartTime == 0) {
                sessionStartTime = System.currentTimeMillis();
                hit.put("new_visit", "1");
            }
        }
        dispatcher.submit(hit);
    }
}
