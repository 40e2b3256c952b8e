/*
 * Registers token refresh tasks under the MapLayerFactory class key, each mapped to the backing
 * executor, in a per-class ConcurrentHashMap.
 */
package ellazo;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ListenerExecutor implements ListenerRegistry, TaskListener {

    public final Executor backingExecutor;
    public final HashMap listenersByType = new HashMap();
    public ArrayDeque queue = new ArrayDeque();

    public ListenerExecutor(Executor executor) {
        this.backingExecutor = executor;
    }

    @Override
    public final void register(TokenRefreshTask tokenRefreshTask) {
        Class cls = MapLayerFactory.class;
        Executor executor = this.backingExecutor;
        // Registration is synchronized on this, so the per-class map is created once; registering
        // a task again replaces its executor with the same one.
        synchronized (this) {
            executor.getClass();
            if (!this.listenersByType.containsKey(cls)) {
                this.listenersByType.put(cls, new ConcurrentHashMap());
            }
            ((ConcurrentHashMap) this.listenersByType.get(cls)).put(tokenRefreshTask, executor);
        }
    }
}
