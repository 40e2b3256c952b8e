/*
 * Declares a keyed object cache. store, loadAll, delete and remove return a CacheOperation, load
 * returns the object, and contains returns a boolean.
 */
package ellazo;

public interface ObjectCache {

    CacheOperation store(Object key, Object obj);

    Object load(Object key);

    CacheOperation loadAll();

    CacheOperation delete(Object key);

    int compareItems(int index, Object first, Object second);

    boolean contains(Object key);

    CacheOperation remove(Object key);

    void clear(Object key);
}
