/*
 * Size-bounded cache that evicts the least recently used entries once the summed entry sizes
 * exceed maxSize. Sizes come from getSize, which is 1 per entry by default, making maxSize an
 * entry count. Subclasses may override getSize and onEntryRemoved, which is told about evicted,
 * replaced and rejected values. get, put and trimToSize are synchronized on the instance.
 */
package ellazo;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    /**
     * Access-ordered (third argument true), so every get or put moves the key to the end and
     * iteration starts at the least recently used key.
     */
    public final LinkedHashMap<T, Entry<Y>> cache = new LinkedHashMap<T, Entry<Y>>(100, 0.75F, true);
    public final long maxSize;
    public long currentSize;

    public LruCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public final synchronized Y get(T key) {
        Entry<Y> entry = this.cache.get(key);
        return entry != null ? entry.value : null;
    }

    public final synchronized Y put(T key, Y value) {
        int itemSize = this.getSize(value);
        // An item at least as large as the whole cache is never stored: its own value is reported
        // to onEntryRemoved, and any existing entry for the key stays. With default sizes, maxSize
        // 1 rejects every put, since 1 >= 1.
        if ((long) itemSize >= this.maxSize) {
            this.onEntryRemoved(key, value);
            return null;
        } else {
            if (value != null) {
                this.currentSize += itemSize;
            }

            Entry<Y> old = this.cache.put(key, value == null ? null : new Entry<>(itemSize, value));
            // Replacing a key subtracts the old size and reports the old value only when it is not
            // equal to the new one.
            if (old != null) {
                this.currentSize -= old.size;
                if (!old.value.equals(value)) {
                    this.onEntryRemoved(key, old.value);
                }
            }

            // Example with default sizes and maxSize 3: a fourth distinct key raises currentSize
            // to 4, so the least recently accessed key is evicted.
            this.trimToSize(this.maxSize);
            return old != null ? old.value : null;
        }
    }

    public int getSize(Y item) {
        return 1;
    }

    public void onEntryRemoved(T key, Y oldValue) {
    }

    public final synchronized void trimToSize(long size) {
        // Evicts the least recently used entries first
        while (this.currentSize > size) {
            Iterator<Map.Entry<T, Entry<Y>>> iterator = this.cache.entrySet().iterator();
            Map.Entry<T, Entry<Y>> eldest = iterator.next();
            Entry<Y> toRemove = eldest.getValue();
            this.currentSize -= toRemove.size;
            T key = eldest.getKey();
            iterator.remove();
            this.onEntryRemoved(key, toRemove.value);
        }
    }

    public static final class Entry<Y> {
        public final Y value;
        public final int size;

        public Entry(int size, Y value) {
            this.value = value;
            this.size = size;
        }
    }
}
