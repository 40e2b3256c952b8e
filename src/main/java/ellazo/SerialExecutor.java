/*
 * Each command is wrapped in a Task and queued; a task is handed to the delegate only when none is
 * active, and each task's finally block polls the next, so the delegate runs one command at a time
 * even when one throws.
 */
package ellazo;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Executor that hands submitted tasks to the delegate one at a time, in submission order.
 */
public final class SerialExecutor implements Executor {

    public final ArrayDeque<Task> tasks;
    public final Executor delegate;

    public Runnable active;

    public final Object lock;

    public SerialExecutor(ExecutorService delegate) {
        this.delegate = delegate;
        this.tasks = new ArrayDeque<>();
        this.lock = new Object();
    }

    public final void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            delegate.execute(active);
        }
    }

    @Override
    public final void execute(Runnable command) {
        synchronized (lock) {
            tasks.add(new Task(this, command));
            // While a task is active a new command just waits; an empty poll sets active back to
            // null, so the next submit starts at once.
            if (active == null) {
                scheduleNext();
            }
        }
    }

    public static final class Task implements Runnable {
        public final SerialExecutor owner;
        public final Runnable command;

        public Task(SerialExecutor owner, Runnable command) {
            this.owner = owner;
            this.command = command;
        }

        @Override
        public final void run() {
            try {
                command.run();
            }
            finally {
                // Taking the same lock as execute keeps a submit and this hand-off from both
                // starting a task.
                synchronized (owner.lock) {
                    owner.scheduleNext();
                }
            }
        }
    }
}
