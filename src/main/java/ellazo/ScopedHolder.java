/*
 * A ScopeBase built from an owner scope and a priority that also keeps a fixed ScopeWrapper.
 */
package ellazo;

public final class ScopedHolder extends ScopeBase {
    public final ScopeWrapper wrapper;

    public ScopedHolder(ScopeWrapper scopeWrapper, OwnerScope ownerScope, int priority) {
        super(ownerScope, priority);
        this.wrapper = scopeWrapper;
    }

}
