/*
 * Coroutine context element carrying one mutable boolean flag, looked up in a context by its
 * static KEY.
 */
package ellazo;

public final class FlagContextElement extends AbstractContextElement {
    public static final ContextKey KEY = new ContextKey();
    public boolean active;

    public FlagContextElement() {
        super(KEY);
    }

    public static final class ContextKey implements CoroutineContext.Key<FlagContextElement> {
    }
}
