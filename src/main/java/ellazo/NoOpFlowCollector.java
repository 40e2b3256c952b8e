/*
 * FlowCollector whose emit ignores its arguments and throws a NullPointerException on every call.
 */
package ellazo;

public final class NoOpFlowCollector implements FlowCollector<Object> {
    public NoOpFlowCollector() {
        super();
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        throw null;
    }
}
