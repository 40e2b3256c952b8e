/*
 * Runnable adapter that calls a WorkerTask's runTask on whichever thread runs it.
 */
package ellazo;

public final class ExecuteRunnable implements Runnable {
    public final WorkerTask task;

    public ExecuteRunnable(WorkerTask workerTask) {
        this.task = workerTask;
    }

    @Override
    public final void run() {
        this.task.runTask();
    }
}
