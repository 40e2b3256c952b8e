/*
 * Suspend lambda that runs a Callable and hands its outcome to a cancellable continuation. create
 * builds a fresh copy that shares the same callable and continuation, and invoke runs that copy
 * from its start. invokeSuspend calls the callable once and resumes the continuation with either
 * the returned value or a failure. The lambda itself always completes with Unit, so the callable's
 * result reaches the waiting side only through the continuation.
 */
package ellazo;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import java.util.concurrent.Callable;

@DebugMetadata(c = "androidx.room.CoroutinesRoom$Companion$execute$4$job$1", f = "CoroutinesRoom.kt", l = {}, m = "invokeSuspend")
public final class CallableJobContinuation extends SuspendLambdaBase implements Function2 {
    public final Callable<Object> $callable;
    public final CancellableContinuation<Object> $continuation;

    public CallableJobContinuation(Callable<Object> callable, CancellableContinuation<Object> cancellableContinuation, Continuation<? super CallableJobContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.$callable = callable;
        this.$continuation = cancellableContinuation;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CallableJobContinuation(this.$callable, this.$continuation, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CallableJobContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CancellableContinuation<Object> continuation = this.$continuation;
        ResultKt.throwOnFailure(obj);
        try {
            continuation.resumeWith(this.$callable.call());
        } catch (Throwable th) {
            continuation.resumeWith(ResultKt.failure(th));
        }
        return Unit.INSTANCE;
    }
}
