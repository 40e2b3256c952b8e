/*
 * Stand-in for the Matomo (Piwik) Android tracking SDK, which no registry here serves: only the
 * members that PiwikUsageTracker and ellazo/AnalyticsTracker call. Records are queued in memory;
 * nothing is sent to a Matomo server.
 */
package ellazo;

public final class LogTag {
    private LogTag() {}

    public static String of(Class<?> type) {
        return "PIWIK:" + type.getSimpleName();
    }
}
