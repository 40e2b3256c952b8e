/*
 * When run, wraps the command and the callback in a CommandTask and passes it to the host's
 * delegate executor, which decides when and on which thread the work happens.
 */
package ellazo;

public final class ExecutorRunnable implements Runnable {

    public final Runnable command;
    public final ExecutorHost executor;
    public final TaskCallbacks.Callback callback;

    public ExecutorRunnable(final ExecutorHost executor,
                     final Runnable command,
                     final TaskCallbacks.Completer callback) {

        this.executor = executor;
        this.command = command;
        this.callback = callback;
    }

    @Override
    public final void run() {
        executor.delegate.execute(new CommandTask(command, callback));
    }
}
