/*
 * Continuation for the suspending removeAbosForNode call on a PushAboManager; resuming it stores
 * the result and calls back into removeAbosForNode with itself.
 */
package ellazo;

import java.util.Iterator;
import java.util.List;

@DebugMetadata(c = "de.talnolor.notification.net.PushLine", f = "PushLine.kt", l = {95}, m = "performUnsubscribeRequest")
public final class PushLineUnsubscribeContinuation extends ContinuationImpl {
    public Iterator abos;
    public List aboList;
    public PushAboManager line;
    public int label;
    public final PushAboManager manager;
    public Object result;

    public PushLineUnsubscribeContinuation(PushAboManager pushAboManager, Continuation<? super PushLineUnsubscribeContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = pushAboManager;
    }

    @Override // ellazo.ContinuationImpl
    public final Object invokeSuspend(Object obj) throws ServiceException {
        this.result = obj;
        // Sets the top bit of label, which the callee can test to tell a resumption from a first
        // call.
        this.label |= Integer.MIN_VALUE;
        return PushAboManager.removeAbosForNode(this.manager, null, this);
    }
}
