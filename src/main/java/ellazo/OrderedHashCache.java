/*
 * Backs the ordered entry chain of AbstractOrderedCache with a HashMap from key to entry, so
 * getEntry is a hash lookup rather than a walk along the chain. put appends new keys at the end of
 * the chain, and remove pairs the superclass removal with dropping the key from the index.
 */
package ellazo;

import java.util.HashMap;

public final class OrderedHashCache<K, V> extends AbstractOrderedCache<K, V> {
    public final HashMap<K, AbstractOrderedCache.Entry<K, V>> index = new HashMap<>();

    @Override // ellazo.AbstractOrderedCache
    public final AbstractOrderedCache.Entry<K, V> getEntry(K k) {
        return this.index.get(k);
    }

    @Override // ellazo.AbstractOrderedCache
    public final V put(K k, V v) {
        // An existing key is left untouched and v is discarded: put(a,1) followed by put(a,2)
        // keeps 1 and returns 1. A new key returns null.
        AbstractOrderedCache.Entry<K, V> entry = getEntry(k);
        if (entry != null) {
            return entry.value;
        }
        HashMap<K, AbstractOrderedCache.Entry<K, V>> entries = this.index;
        AbstractOrderedCache.Entry<K, V> newEntry = new AbstractOrderedCache.Entry<>(k, v);
        // append the new entry at the end of the linked order
        this.size++;
        AbstractOrderedCache.Entry<K, V> last = this.end;
        // An empty chain has no end, so the new entry becomes both start and end.
        if (last == null) {
            this.start = newEntry;
            this.end = newEntry;
        } else {
            last.next = newEntry;
            newEntry.previous = last;
            this.end = newEntry;
        }
        entries.put(k, newEntry);
        return null;
    }

    @Override // ellazo.AbstractOrderedCache
    public final V remove(K k) {
        V v = (V) super.remove(k);
        // Dropping the key here means getEntry no longer finds it.
        this.index.remove(k);
        return v;
    }
}
