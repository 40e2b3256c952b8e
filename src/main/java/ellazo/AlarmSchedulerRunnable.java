/*
 * A Runnable whose run method only reads a static int field of the datatransport library's
 * AlarmManagerSchedulerBroadcastReceiver into a local and then returns.
 */
package ellazo;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmSchedulerRunnable implements Runnable {
    @Override
    public final void run() {
        int a = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
