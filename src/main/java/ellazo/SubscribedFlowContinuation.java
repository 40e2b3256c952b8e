/*
 * Continuation that, on resumption, stores the result, sets the top bit of label and restarts
 * collect on the stored collector with itself.
 */
package ellazo;

@DebugMetadata(c = "kotlinx.coroutines.flow.SubscribedFlowCollector", f = "Share.kt", l = {419, 423}, m = "onSubscription")
public final class SubscribedFlowContinuation extends ContinuationImpl {
    public final FlowCollector2<Object> collector;
    public int label;
    public FlowCollector2 owner;
    public Object result;
    public SubscriptionSlot subscription;

    public SubscribedFlowContinuation(FlowCollector2<Object> flowCollector, Continuation<? super SubscribedFlowContinuation> continuation) {
        super((Continuation) continuation);
        this.collector = flowCollector;
    }

    @Override // ellazo.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit lets collect tell a resumption from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(this);
    }
}
