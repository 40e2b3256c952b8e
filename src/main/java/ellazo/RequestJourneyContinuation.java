/*
 * Holds the state of a suspended FetchLiveJourneysTask.requestJourney call: the task, the latest
 * result and a label. When resumed, it calls requestJourney again with itself.
 */
package ellazo;

@ContinuationMetadata(c = "de.talnolor.maps.manager.FetchLiveJourneysTask", f = "FetchLiveJourneysTask.kt", l = 142, m = "requestJourney")
public final class RequestJourneyContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FetchLiveJourneysTask task;

    public RequestJourneyContinuation(FetchLiveJourneysTask fetchTask, Continuation<? super RequestJourneyContinuation> continuation) {
        super((Continuation) continuation);
        this.task = fetchTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, so requestJourney gets back the
        // step label together with the stored result.
        this.label |= Integer.MIN_VALUE;
        return FetchLiveJourneysTask.requestJourney(this.task, this);
    }
}
