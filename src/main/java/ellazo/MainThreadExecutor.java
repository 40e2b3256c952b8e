/*
 * Executor that posts every task to a handler bound to the main looper, so each task runs later on
 * the main thread.
 */
package ellazo;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final LooperHandler mainHandler = new LooperHandler(Looper.getMainLooper());

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
