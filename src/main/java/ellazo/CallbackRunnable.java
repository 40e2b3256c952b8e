/*
 * Runs a task on whichever thread executes this runnable and passes the task's result to the
 * callback's load method; an exception from execute or load goes to the callback's reporter
 * instead.
 */
package ellazo;

import androidx.paging.DataSource;

public final class CallbackRunnable implements Runnable {
    public final TaskSource task;
    public final DataSource callback;

    public CallbackRunnable(TaskSource task, DataSource callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        DataSource callback = this.callback;
        TaskSource task = this.task;
        // A null task throws NullPointerException here, outside the try, so that failure never
        // reaches the reporter.
        task.getClass();
        try {
            callback.load(task.execute());
        } catch (Exception exception) {
            callback.reporter.report(exception);
        }
    }
}
