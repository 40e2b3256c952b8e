/*
 * A Job that also carries a result, read through getCompleted or await.
 */
package ellazo;

public interface Deferred<T> extends Job {

    T getCompleted();

    Object await(Continuation<? super T> continuation);
}
