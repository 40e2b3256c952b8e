/*
 * Wraps a provider so that its value is computed once and then cached, using double-checked
 * locking on the volatile instance field. UNINITIALIZED marks the empty state, so a null result
 * can still be cached.
 */
package ellazo;

@SuppressWarnings("unchecked")
public final class DoubleCheckProvider<T> implements Provider3<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider3<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(Provider2 provider) {
        this.provider = (Provider3<T>) provider;
    }

    /**
     * A provider that is already wrapped is returned as is, so wrapping it twice adds no second
     * cache layer.
     */
    public static Provider3 ofProvider(Provider2 provider) {
        if ((Object) provider instanceof DoubleCheckProvider) {
            return provider;
        }
        return new DoubleCheckProvider<>(provider);
    }

    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // A recursive get inside provider.get may already have stored a value; a
                    // different result signals a dependency cycle, and an identical one is kept.
                    Object currentInstance = instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                + "different results: " + currentInstance + " & " + result + ". This is likely "
                                + "due to a circular dependency.");
                    }
                    instance = result;
                    // Dropping the provider lets it be garbage-collected; it is never read again,
                    // because instance is no longer UNINITIALIZED.
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
