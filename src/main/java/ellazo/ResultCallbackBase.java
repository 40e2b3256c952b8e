/*
 * Abstract generic base whose constructor accepts a listener-registry key but keeps nothing from
 * it.
 */
package ellazo;

public abstract class ResultCallbackBase<A, L> {
    public ResultCallbackBase(ListenerRegistry.Key<L> key) {
    }
}
