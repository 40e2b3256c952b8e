/*
 * Stand-in for the Matomo (Piwik) Android tracking SDK, which no registry here serves: only the
 * members that PiwikUsageTracker and ellazo/AnalyticsTracker call. Records are queued in memory;
 * nothing is sent to a Matomo server.
 */
package ellazo;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

/** Queue of hits that wait to be sent. */
public class TrackingDispatcher {
    public final ArrayList<TrackingRecord> queue = new ArrayList<>();
    public final Semaphore wakeSignal = new Semaphore(0);
    public int retryCount;

    public synchronized void submit(TrackingRecord record) {
        queue.add(record);
    }

    /** True while a wake-up is pending that the sender has not taken. */
    public boolean isBusy() {
        return wakeSignal.availablePermits() > 0;
    }
}
