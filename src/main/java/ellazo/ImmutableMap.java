/*
 * Insertion-ordered map that can be frozen. While mutable is false, clear, put, putAll and remove
 * throw UnsupportedOperationException. put and putAll reject null keys and values. equals compares
 * byte-array values by content, and hashCode hashes byte-array keys and values by content. EMPTY
 * is one shared frozen instance.
 */
package ellazo;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ImmutableMap<K, V> extends LinkedHashMap<K, V> {

    public static final ImmutableMap EMPTY;

    static {
        EMPTY = new ImmutableMap();
        EMPTY.mutable = false;
    }

    public boolean mutable;

    /**
     * Hashes a byte array by content, starting from its length. For {1, 2}, h goes 2, 63, 1955. A
     * result of 0 becomes 1. Other objects use their own hashCode.
     */
    public static int hashValue(Object o) {
        if (o instanceof byte[]) {
            byte[] b = (byte[]) o;
            int length = b.length;
            int h = length;
            for (int i = 0; i < length; ++i) {
                h = h * 0x1F + b[i];
            }
            return (h == 0) ? 1 : h;
        }
        if (o instanceof Charsets.EnumValue) {
            throw new UnsupportedOperationException();
        }
        return o.hashCode();
    }

    public ImmutableMap() {
        super();

        this.mutable = true;
    }

    public ImmutableMap(Map<K, V> map) {
        super(map);

        this.mutable = true;
    }

    @Override
    public void clear() {
        checkMutable();
        super.clear();
    }

    public void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // An empty map returns Collections.emptySet instead of its own entry view.
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Map)) {
            return false;
        }

        Map<K, V> map = (Map<K, V>) o;

        // Equal only when the sizes match and every key is present in the other map with an equal
        // value. Byte arrays are compared with Arrays.equals.
        boolean result = this.size() == map.size();
        if (result) {
            Iterator<Map.Entry<K, V>> iterator = this.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<K, V> entry = iterator.next();
                if (!map.containsKey(entry.getKey())) {
                    result = false;
                    break;
                }

                V expected1 = entry.getValue();
                V expected2 = map.get(entry.getKey());

                if (expected1 instanceof byte[] && expected2 instanceof byte[]) {
                    if (!Arrays.equals(((byte[]) expected1), ((byte[]) expected2))) {
                        result = false;
                        break;
                    }
                } else if (!expected1.equals(expected2)) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (Map.Entry<K, V> entry : entrySet()) {
            // Sums key-hash XOR value-hash over all entries, so the result does not depend on
            // iteration order.
            result += hashValue(entry.getKey()) ^ hashValue(entry.getValue());
        }
        return result;
    }

    @Override
    public V put(K key, V value) {
        checkMutable();
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);

        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        checkMutable();
        // Every entry is checked for nulls before any is inserted, so a null anywhere leaves this
        // map unchanged.
        for (K o : map.keySet()) {
            Object key = o;
            Objects.requireNonNull(key);
            Object value = map.get(key);
            Objects.requireNonNull(value);
        }

        super.putAll(map);
    }

    @Override
    public V remove(Object key) {
        checkMutable();
        return super.remove(key);
    }

}
