/*
 * Implements every lifecycle callback as an empty method, for places that need an observer but no
 * reaction to lifecycle events.
 */
package ellazo;

public final class NoOpLifecycleObserver implements LifecycleObserver2 {
    @Override // ellazo.LifecycleObserver2
    public final void onDestroy() {
    }

    @Override // ellazo.LifecycleObserver2
    public final void onStart() {
    }

    @Override // ellazo.LifecycleObserver2
    public final void onStop() {
    }
}
