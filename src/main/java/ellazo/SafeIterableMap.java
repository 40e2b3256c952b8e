/*
 * Keeps key-value pairs in a doubly linked list in insertion order and finds keys by a linear scan
 * with equals. Every iterator handed out is registered in a WeakHashMap. Before remove unlinks a
 * node, it notifies each live iterator so that iterator can step past the node, which makes
 * removal during iteration possible. Entries cannot be changed after they are added. Equality and
 * hashing are computed from the entries in order.
 */
package ellazo;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A collection similar to {@link java.util.HashMap} but with possibility of
 * modification during iteration and {@link Map.Entry} are in
 * insertion order.
 */
public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * head is the oldest entry and tail the newest; put and remove keep both null exactly when the
     * map is empty.
     */
    public Node<K, V> head;
    public Node<K, V> tail;
    /**
     * Weak keys let iterators that are no longer referenced fall out of the notification set
     * without being unregistered.
     */
    public final WeakHashMap<SupportRemove<K, V>,
            Boolean> iterators = new WeakHashMap<>();
    public int size;

    public SafeIterableMap() {
        size = 0;
    }

    /**
     * Walks from head calling equals on each stored key and returns the first match, or null. The
     * cost grows with size.
     */
    public Node<K, V> find(K k) {
        Node<K, V> node = head;
        while (node != null && !node.key.equals(k)) {
            node = node.next;
        }
        return node;
    }

    /**
     * An existing key keeps its old value: put returns that value without replacing it. A new key
     * is appended at the tail and null is returned. For example, put(a,1) then put(a,2) returns 1,
     * and a still maps to 1.
     */
    public V put(K key, V v) {
        Node<K, V> currentNode = find(key);
        if (currentNode != null) {
            return currentNode.value;
        }
        Node<K, V> newNode = new Node<>(key, v);
        size++;
        if (tail == null) {
            head = newNode;
            tail = head;
        } else {
            tail.next = newNode;
            newNode.prev = tail;
            tail = newNode;
        }
        return null;
    }

    public V remove(K key) {
        Node<K, V> toRemove = find(key);
        if (toRemove == null) {
            return null;
        }
        size--;
        // Iterators are notified while the node's prev and next links are still intact, because
        // they follow those links to move past it.
        if (!iterators.isEmpty()) {
            for (SupportRemove<K, V> iter : iterators.keySet()) {
                iter.supportRemove(toRemove);
            }
        }

        if (toRemove.prev != null) {
            toRemove.prev.next = toRemove.next;
        } else {
            head = toRemove.next;
        }

        if (toRemove.next != null) {
            toRemove.next.prev = toRemove.prev;
        } else {
            tail = toRemove.prev;
        }

        toRemove.next = null;
        toRemove.prev = null;
        return toRemove.value;
    }

    /**
     * Maps are equal only when they have the same size and equal entries position by position. So
     * {a=1,b=2} and {b=2,a=1} differ.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap mapA = (SafeIterableMap) obj;
        if (size != mapA.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iter1 = iterator();
        Iterator iter2 = mapA.iterator();
        while (iter1.hasNext() && iter2.hasNext()) {
            Map.Entry<K, V> next1 = iter1.next();
            Object next2 = iter2.next();
            if ((next1 == null && next2 != null)
                    || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        return !iter1.hasNext() && !iter2.hasNext();
    }

    /**
     * Sums each entry's key-hash XOR value-hash. Because addition ignores order, maps that are
     * equal always share a hash.
     */
    @Override
    public final int hashCode() {
        int h = 0;
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            h += i.next().hashCode();
        }
        return h;
    }

    /**
     * Each call registers the new iterator, including those made inside equals, hashCode and
     * toString, so later removals can adjust it.
     */
    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator<K, V> iterator =
                new AscendingIterator<>(head, tail);
        iterators.put(iterator, false);
        return iterator;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * List node that doubles as the map entry. equals and hashCode call methods on both key and
     * value, so both must be non-null there.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;

        public Node<K, V> next;
        public Node<K, V> prev;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            return key.equals(node.key) && value.equals(node.value);
        }

        @Override
        public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        /**
         * Values cannot be changed through an entry; changing one takes a remove followed by a
         * put.
         */
        @Override
        public final V setValue(V value) {
            throw new UnsupportedOperationException(
                    "An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }
    }

    /**
     * Hook that remove calls on every registered iterator with the node about to be unlinked.
     */
    public abstract static class SupportRemove<K, V> {
        public abstract void supportRemove(Node<K, V> entry);
    }

    public static final class AscendingIterator<K, V>
            extends AbstractIterator<K, V> {

        public AscendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public final Node<K, V> forward(Node<K, V> entry) {
            return entry.next;
        }

        @Override
        public final Node<K, V> backward(Node<K, V> entry) {
            return entry.prev;
        }
    }

    /**
     * Walks from tail to head by swapping the roles of next and prev.
     */
    public static final class DescendingIterator<K, V>
            extends AbstractIterator<K, V> {

        public DescendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public final Node<K, V> forward(Node<K, V> entry) {
            return entry.prev;
        }

        @Override
        public final Node<K, V> backward(Node<K, V> entry) {
            return entry.next;
        }
    }

    /**
     * Follows next links as they are when read rather than stopping at a captured end, so entries
     * appended during iteration are still visited. beforeHappened means the next call should start
     * again from head.
     */
    public final class IteratorWithAdditions
            extends SupportRemove<K, V> implements Iterator<Map.Entry<K, V>> {

        public Node<K, V> current;
        public boolean beforeHappened = true;

        @Override
        public final boolean hasNext() {
            if (beforeHappened) {
                return head != null;
            }
            return current != null
                    && current.next != null;
        }

        @Override
        public final Map.Entry<K, V> next() {
            if (beforeHappened) {
                beforeHappened = false;
                current = head;
            } else {
                current = current != null
                        ? current.next : null;
            }
            return current;
        }

        /**
         * If the current node is removed, the iterator steps back to its predecessor so the next
         * call lands on the removed node's successor. Removing the head resets it to the
         * not-started state, and the next call returns the new head.
         */
        @Override
        public final void supportRemove(Node<K, V> entry) {
            if (entry == current) {
                current = current.prev;
                beforeHappened = current == null;
            }
        }
    }

    /**
     * Iterates from start up to the end node captured at creation, so entries added later are not
     * visited. Subclasses set the direction through forward and backward.
     */
    public abstract static class AbstractIterator<K, V>
            extends SupportRemove<K, V> implements Iterator<Map.Entry<K, V>> {
        public Node<K, V> expectedEnd;
        public Node<K, V> current;

        public AbstractIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            this.expectedEnd = expectedEnd;
            current = start;
        }


        @Override
        public final boolean hasNext() {
            return current != null;
        }

        @Override
        public final Node<K, V> next() {
            Node<K, V> result = current;
            // Returning expectedEnd, or having a null end, sets current to null. For example, an
            // iterator over a,b,c yields a, b, c and then stops, even if d was added meanwhile.
            current = current != expectedEnd && expectedEnd != null
                    ? forward(current) : null;
            return result;
        }

        /**
         * The order matters. Removing the node that is both current and end stops the iterator.
         * Removing the end moves the end one step back. Removing current advances it unless it has
         * reached the end. For example, with a,b,c at b, removing b moves current to c.
         */
        @Override
        public final void supportRemove(Node<K, V> entry) {
            if (expectedEnd == entry && entry == current) {
                current = null;
                expectedEnd = null;
            }

            if (expectedEnd == entry) {
                expectedEnd = backward(expectedEnd);
            }

            if (current == entry) {
                current = current != expectedEnd && expectedEnd != null
                        ? forward(current) : null;
            }
        }

        public abstract Node<K, V> backward(Node<K, V> entry);

        public abstract Node<K, V> forward(Node<K, V> entry);
    }
}
