/*
 * Defers a task to the dispatcher's executor: running this submits the task, wrapped in a
 * NotifyingRunnable together with the listener, rather than running it directly.
 */
package ellazo;

public final class ExecuteTaskRunnable implements Runnable {
    public final TaskDispatcher dispatcher;
    public final ExecutionListeners.Listener listener;
    public final Runnable task;

    public ExecuteTaskRunnable(TaskDispatcher dispatcher, Runnable task, ExecutionListeners.CompletionListener listener) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.dispatcher.executor.execute(new NotifyingRunnable(this.task, this.listener));
    }
}
