/*
 * A ClassValue whose per-class computation always throws AbstractMethodError, so every lookup
 * fails.
 */
package ellazo;

public final class ClassStateValue<T>
        extends ClassValue<ClassCacheEntry<T>> {
    @Override
    protected ClassCacheEntry<T> computeValue(Class<?> cls) {
        throw new AbstractMethodError();
    }
}
