package ellazo;

import kotlinx.coroutines.DisposableHandle;

/**
 * A disposable that removes the given [callback] runnable from the given [view]'s [Handler] queue.
 */
public final class HandlerCallbackDisposable implements DisposableHandle {

    public final ViewHost view;
    public final Runnable callback;

    public HandlerCallbackDisposable(ViewHost view, Runnable callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        // Removes every pending post of this same Runnable. If it has already run, nothing
        // happens.
        view.handler.removeCallbacks(callback);
    }

}
