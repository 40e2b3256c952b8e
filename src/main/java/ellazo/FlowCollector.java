/*
 * Generic consumer that receives values through emit, which also takes a continuation.
 */
package ellazo;

public abstract interface FlowCollector<T>
{
    public abstract Object emit(final T value, final Continuation<? super Unit> continuation);
}
