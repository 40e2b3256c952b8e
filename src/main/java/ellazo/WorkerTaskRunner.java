/*
 * Adapts a TaskHolder to WorkerTask: run executes the holder's task, and the priority is fixed at
 * 5.
 */
package ellazo;

public final class WorkerTaskRunner implements WorkerTask {
    public final TaskHolder holder;

    public WorkerTaskRunner(TaskHolder taskHolder) {
        this.holder = taskHolder;
    }

    @Override
    public final void run() {
        this.holder.task.execute();
    }

    @Override
    public final int getPriority() {
        return 5;
    }
}
