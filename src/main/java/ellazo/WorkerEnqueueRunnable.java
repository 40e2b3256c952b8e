/*
 * Runnable that asks the work manager's processor to start one work id with its runtime extras.
 */
package ellazo;

import androidx.work.WorkerParameters;

public final class WorkerEnqueueRunnable implements Runnable {

    public final WorkManagerInstance processor;
    public final IdWrapper workId;
    public final WorkerParameters.a runtimeExtras;

    public WorkerEnqueueRunnable(WorkManagerInstance processor, IdWrapper workId, WorkerParameters.a runtimeExtras) {
        this.processor = processor;
        this.workId = workId;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public void run() {
        // All three values are fixed at construction, so each run repeats the same start call.
        processor.workProcessor.startWork(workId, runtimeExtras);
    }
}
