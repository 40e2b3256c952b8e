/*
 * Runnable with two modes, set by its constructor. Mode 0 applies a TaskOwner's continuation to a
 * CacheResult and chains the owner onto the task it returns. Mode 1 takes one queued event from
 * its EventQueue and hands it to a Continuation2.
 */
package ellazo;

import androidx.arch.core.executor.TaskExecutor;

public final class TaskStepRunner implements Runnable {
    public final int mode; // 1 = Continuation2, 0 = TaskOwner
    public final Object owner;
    public final Object input;


    public TaskStepRunner(Continuation2 continuation) {
        mode = 1;
        owner = continuation;
        // The queue starts empty, so an event must be added through input before run, or run
        // throws IllegalStateException.
        input = new EventQueue();
    }

    public TaskStepRunner(TaskOwner uncheckedFuture2, CacheResult intermediateTask) {
        mode = 0;
        owner = uncheckedFuture2;
        input = intermediateTask;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                CacheResult intermediateTask;
                try {
                    TaskOwner taskOwner = (TaskOwner) owner;
                    intermediateTask = (CacheResult) taskOwner.continuation.apply((CacheResult) input);
                } catch (WrappedException runn) {
                    if (runn.getCause() instanceof Exception) {
                        ((TaskOwner) owner).completion.setException((Exception) runn.getCause());
                        /* Propagates any child exception */
                        return;
                    }
                    ((TaskOwner) owner).completion.setException(runn);
                    return;
                } catch (Exception e2) {
                    ((TaskOwner) owner).completion.setException(e2);
                    return;
                }
                // A null result fails the owner with NullPointerException.
                if (intermediateTask == null) {
                    ((TaskOwner) owner).fail(new NullPointerException("Continuation returned null"));
                    return;
                }

                TaskOwner taskOwner = (TaskOwner) owner;
                TaskExecutor executor = SharedInstances2.secondaryFactory;
                // The owner listens for success, failure and cancellation on the returned task,
                // all run on SharedInstances2.secondaryFactory, so it completes however that task
                // ends.
                intermediateTask.addOnSuccessListener(executor, taskOwner);
                intermediateTask.addOnFailureListener(executor, taskOwner);
                intermediateTask.addOnCanceledListener(executor, taskOwner);
                return;
            default:
                QueuedEvent remove = ((EventQueue) input).poll();
                if (remove != null) {
                    ((Continuation2) owner).handle(remove);
                    return;
                }
                throw new IllegalStateException("No pending post available");

        }
    }
}
