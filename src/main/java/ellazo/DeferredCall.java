/*
 * Runnable that reports a work item to its processor as executed, always with needsReschedule
 * false, because the only constructor fixes it.
 */
package ellazo;

public final class DeferredCall implements Runnable {
    public final WorkProcessor processor;
    public final WorkId workId;
    public final boolean needsReschedule;

    public DeferredCall(WorkProcessor processor, WorkId workId) {
        this.processor = processor;
        this.workId = workId;
        this.needsReschedule = false;
    }

    @Override
    public final void run() {
        this.processor.onExecuted(this.workId, this.needsReschedule);
    }
}
