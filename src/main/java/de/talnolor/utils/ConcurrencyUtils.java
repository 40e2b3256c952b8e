/*
 * Runs tasks off the caller's thread on one shared pool.
 */
package de.talnolor.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ConcurrencyUtils {
    /**
     * Reuses idle threads and creates more as needed.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private ConcurrencyUtils() {
    }

    public static void runOnBackgroundThread(Runnable task) {
        BACKGROUND.execute(task);
    }
}
