/*
 * Forwards each emitted flow value to a send channel; if the send suspends, emit returns the
 * suspended marker, otherwise it reports completion with Unit.
 */
package ellazo;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendCollector<T> implements FlowCollector<T> {
    public final SendChannel<T> target;

    public SuspendCollector(SendChannel<? super T> target) {
        this.target = (SendChannel<T>) target;
    }

    @Override
    public final Object emit(T value, Continuation<? super Unit> completion) {
        Object res = target.send(value, completion);
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Unit.INSTANCE;
    }
}
