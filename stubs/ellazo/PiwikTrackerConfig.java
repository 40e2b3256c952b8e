/*
 * Stand-in for the Matomo (Piwik) Android tracking SDK, which no registry here serves: only the
 * members that PiwikUsageTracker and ellazo/AnalyticsTracker call. Records are queued in memory;
 * nothing is sent to a Matomo server.
 */
package ellazo;

public class PiwikTrackerConfig {
    public final String name;
    public String apiUrl;

    public PiwikTrackerConfig(String name, int siteId) {
        this.name = name;
    }
}
