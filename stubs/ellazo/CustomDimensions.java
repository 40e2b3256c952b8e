/*
 * Stand-in for the Matomo (Piwik) Android tracking SDK, which no registry here serves: only the
 * members that PiwikUsageTracker and ellazo/AnalyticsTracker call. Records are queued in memory;
 * nothing is sent to a Matomo server.
 */
package ellazo;

/** Log tag of custom dimension warnings. */
public final class CustomDimensions {
    public static final String TAG = "CustomDimension";

    private CustomDimensions() {}
}
