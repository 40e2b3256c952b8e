/*
 * Stand-in for the Matomo (Piwik) Android tracking SDK, which no registry here serves: only the
 * members that PiwikUsageTracker and ellazo/AnalyticsTracker call. Records are queued in memory;
 * nothing is sent to a Matomo server.
 */
package ellazo;

import android.util.Log;

public final class Logs {
    private final String tag;

    private Logs(String tag) {
        this.tag = tag;
    }

    public static Logs tag(String tag) {
        return new Logs(tag);
    }

    public void error(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }

    public void warn(String message) {
        Log.w(tag, message);
    }
}
