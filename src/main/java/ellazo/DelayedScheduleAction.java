/*
 * Block for a locked executor that sets the task's next run time in the service's store to the
 * service clock's current time plus a fixed delay.
 */
package ellazo;

public final class DelayedScheduleAction implements LockedExecutor.Block {
    public final ScheduleService service;
    public final PlaceInfo task;
    public final long delayMillis;

    public DelayedScheduleAction(ScheduleService service, PlaceInfo task, long delayMillis) {
        this.service = service;
        this.task = task;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object execute() {
        // With a clock time of 1000 and a delay of 500, the stored next run time is 1500. The
        // method always returns null.
        service.store.setNextRunTime(service.clock.getTime() + delayMillis, task);
        return null;
    }
}
