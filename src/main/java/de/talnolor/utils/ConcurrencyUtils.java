package de.talnolor.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread.
 */
public final class ConcurrencyUtils {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private ConcurrencyUtils() {
    }

    /**
     * Runs the task on a background thread and returns at once.
     */
    public static void runOnBackgroundThread(Runnable task) {
        BACKGROUND.execute(task);
    }
}
