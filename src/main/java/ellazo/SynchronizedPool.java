/*
 * Pool wrapper that serialises acquire and release on a single lock object, so several threads can
 * share one pool.
 */
package ellazo;

public final class SynchronizedPool<T> extends BasePool<T> {
    public final Object lock = new Object();

    public SynchronizedPool(int poolSize) {
        super(poolSize);
    }

    @Override
    public final boolean release(T item) {
        synchronized (lock) {
            return super.release(item);
        }
    }

    @Override
    public final T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
