/*
 * Continuation object for the suspending getBaimServerFlag call of TalnolorSubscriptionRequest.
 * The fields L$0 to L$2, result and label carry that call's state between resumptions, and this$0
 * keeps the request object it runs on.
 */
package ellazo;

import android.content.Context;

@DebugMetadata(c = "de.talnolor.net.TalnolorSubscriptionRequest", f = "TalnolorSubscriptionRequest.kt", l = {132}, m = "getBaimServerFlag")
public final class BaimServerFlagContinuation extends ContinuationImpl {
    public Context L$0;
    public AboWithRequest L$1;
    public BaimServerResponse L$2;
    public Object result;
    public int label;
    public final TalnolorSubscriptionRequest this$0;

    public BaimServerFlagContinuation(TalnolorSubscriptionRequest talnolorSubscriptionRequest,
            Continuation<? super BaimServerFlagContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = talnolorSubscriptionRequest;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws RequestException {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of label, then re-enters
        // getBaimServerFlag with this object and null for the other two arguments.
        this.label |= Integer.MIN_VALUE;
        return TalnolorSubscriptionRequest.getBaimServerFlag(this.this$0, null, null, this);
    }
}
