/*
 * Holds the coroutine state for LocationPrefetchTask's suspending getLocations: the last resumed
 * result, the resume label and the task instance. Resuming re-enters prefetchLocations with this
 * object, so that the function continues from its saved label.
 */
package ellazo;

@DebugMetadata(c =
        "de.talnolor.app.startup.tasks.LocationPrefetchTask", f =
        "LocationPrefetchTask.kt", l = {85, 87}, m = "getLocations")
public final class LocationPrefetchContinuation
        extends ContinuationImpl {
    public LocationPrefetchTask task;
    public Object result;
    public int label;
    public final LocationPrefetchTask prefetchTask;

    public LocationPrefetchContinuation(LocationPrefetchTask owner,
                                 Continuation<? super LocationPrefetchContinuation> completion) {
        super((Continuation) completion);
        this.prefetchTask = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resumption, so the suspending
        // function reuses this continuation instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return LocationPrefetchTask.prefetchLocations(this.prefetchTask, null, this);
    }

}
