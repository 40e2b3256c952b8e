/*
 * Receives a result via resumeWith and exposes the ExecutionContext it runs in.
 */
package ellazo;

public interface Continuation<T> {
    ExecutionContext getContext();

    void resumeWith(Object obj);
}
