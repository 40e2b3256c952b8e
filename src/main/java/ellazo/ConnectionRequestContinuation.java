/*
 * Continuation for a suspending connection search. Each resume stores the result, sets the label's
 * sign bit and calls fetchConnections again with this object as the continuation. A return that is
 * not COROUTINE_SUSPENDED is wrapped in a Result.
 */
package ellazo;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(
        c = "de.talnolor.data.request.connection.HciConnectionDataSource",
        f = "HciConnectionDataSource.kt",
        l = 143,
        m = "partialSearch-hUnOzRk"
)
public final class ConnectionRequestContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public OnlineRequestBackend source;
    public RequestParams2 request;
    public final OnlineRequestBackend dataSource;

    public ConnectionRequestContinuation(OnlineRequestBackend dataSource, Continuation<? super ConnectionRequestContinuation> continuation) {
        super(continuation);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        Object suspendResult = this.dataSource.fetchConnections(0, 0, null, null, this, false);
        // The suspended marker is passed back unchanged so the caller suspends too; any other
        // value is wrapped.
        return suspendResult == CoroutineSingletons.COROUTINE_SUSPENDED ? suspendResult : new Result(suspendResult);
    }
}
