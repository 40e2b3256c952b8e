/*
 * Holds the suspended state of PushLine.fetchPushLineList, so resuming re-enters that function
 * with this same frame; the annotation carries debug metadata naming the function and its source
 * file.
 */
package ellazo;

@CoroutineDebugInfo(c = "de.talnolor.notification.net.PushLine", f = "PushLine.kt", l = {133, 134, 143}, m = "fetchPushLineList")
public final class FetchPushLineListContinuation extends ContinuationFrame {
    public Object pendingObject;
    public Object result;
    public int resultState;
    public final PushLine owner;

    public FetchPushLineListContinuation(PushLine pushLine, ResumeCallback<? super FetchPushLineListContinuation> continuation) {
        super(continuation);
        this.owner = pushLine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of resultState and keeps its lower bits before handing the frame back.
        this.resultState |= Integer.MIN_VALUE;
        return PushLine.fetchPushLineList(this.owner, this);
    }
}
