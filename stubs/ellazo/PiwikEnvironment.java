/*
 * Stand-in for the Matomo (Piwik) Android tracking SDK, which no registry here serves: only the
 * members that PiwikUsageTracker and ellazo/AnalyticsTracker call. Records are queued in memory;
 * nothing is sent to a Matomo server.
 */
package ellazo;

import android.content.Context;

public final class PiwikEnvironment {
    private static PiwikEnvironment instance;

    public final Context context;

    private PiwikEnvironment(Context context) {
        this.context = context;
    }

    public static synchronized PiwikEnvironment getInstance(Context context) {
        if (instance == null) instance = new PiwikEnvironment(context.getApplicationContext());
        return instance;
    }
}
