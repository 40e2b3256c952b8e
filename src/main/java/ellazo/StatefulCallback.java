/*
 * Coroutine context element that creates per-context state and accepts events.
 */
package ellazo;

public interface StatefulCallback<S> extends CoroutineContext2.Element {
    S createState(CoroutineContext2 coroutineContext);

    void onEvent(Object obj);
}
