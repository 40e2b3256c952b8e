/*
 * A Job whose block is turned into a continuation in the constructor, with this Job passed for
 * both other arguments. The block does not run until onStart starts it, with Unit as the resume
 * value.
 */
package ellazo;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class LaunchedCoroutine extends Job {
    public final Continuation<Unit> block;

    public LaunchedCoroutine(CoroutineContext2 coroutineContext2, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> function2) {
        super(coroutineContext2, false);
        this.block = IntrinsicsKt.createCoroutine(this, this, function2);
    }

    @Override
    public final void onStart() {
        Continuation<Unit> block = this.block;
        try {
            Continuation<Unit> continuationIntercepted = IntrinsicsKt.intercepted(block);
            Unit unit = Unit.INSTANCE;
            Job2.startCoroutine(continuationIntercepted, unit, null);
            return;
        } catch (Throwable th) {
            // If starting throws, the failure is first passed to resumeWith on this Job, and then
            // the throwable is rethrown to the caller.
            resumeWith(ResultKt.createFailure(th));
            throw th;
        }
    }
}
