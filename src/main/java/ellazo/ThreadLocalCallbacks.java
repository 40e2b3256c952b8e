/*
 * Holds one progress callback per thread; getCallbacks returns the calling thread's callback, or
 * the no-op instance when that thread has none set.
 */
package ellazo;

public final class ThreadLocalCallbacks {
    public static final ThreadLocal<ProgressCallback<Thread>> callbackHolder = new ThreadLocal<>();

    public static final ProgressCallback<Thread> getCallbacks() {
        ProgressCallback<Thread> progressCallback = callbackHolder.get();
        return progressCallback == null ? NoOpProgressCallback.INSTANCE : progressCallback;
    }
}
