/*
 * Runs history work on one background daemon thread; storeHistory queues each runnable, which then
 * runs one at a time in posting order.
 */
package de.talnolor.data.history;

import android.os.Handler;
import android.os.HandlerThread;

public class HistoryStorageThread {
    public static final Handler handler;

    static {
        HandlerThread thread = new HandlerThread("historyDemon");
        thread.setDaemon(true);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static void storeHistory(Runnable runnable) {
        handler.post(runnable);
    }
}
