/*
 * Implements a Set with two parallel arrays: hashes sorted ascending, and the elements at matching
 * positions, with count marking how many slots are in use. A lookup binary-searches the hash array
 * and then scans the neighbours with the same hash, comparing with equals. Because the hashes stay
 * sorted, add and remove shift the array tails. Arrays of length 4 and 8 are pooled in two static
 * caches shared by every instance and guarded by the class lock: allocArrays takes from them and
 * recycleArrays fills them.
 */
package ellazo;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * A set that keeps the element hashes in a sorted array and the elements in a parallel array.
 * Arrays of size 4 and 8 are recycled through small static caches.
 */
public final class ArraySet <E> implements Collection <E>, Set <E> {

    /**
     * The smallest capacity used when the set grows.
     */
    private static final int BASE_SIZE = 4;

    /**
     * Shared empty element array.
     */
    public static final Object[] emptyObjectArray = new Object[0];

    /**
     * Cache of recycled arrays of size 8.
     */
    public static Object[] cachedLargeArrays;
    /**
     * Counts the arrays chained from cachedLargeArrays, where each cached element array holds the
     * next cached array at index 0 and its own hash array at index 1; recycleArrays stops caching
     * at 10.
     */
    public static int cachedLargeSize;

    /**
     * Shared empty hash array.
     */
    public static final int[] emptyIntArray = new int[0];

    /**
     * Cache of recycled arrays of size {@link #BASE_SIZE}.
     */
    public static Object[] cachedSmallArrays;
    /**
     * Same count for the chain behind cachedSmallArrays, with the same limit of 10.
     */
    public static int cachedSmallSize;

    /**
     * The current number of items in the ArraySet.
     */
    public int count;

    /**
     * The element hashes.
     */
    public int[] hashes;

    /**
     * The array that contains the elements.
     */
    public Object[] elements;

    /**
     * A lazily allocated helper that provides the iterator.
     */
    public ArraySetIteratorHost iteratorCache;

    /**
     * Create a new empty ArraySet with the default capacity (0 entries).
     */
    public ArraySet() {
        this(0);
    }

    /**
     * Create a new ArraySet with the given initial capacity.
     *
     * @param capacity the initial capacity
     */
    public ArraySet(int capacity) {
        // Capacity 0 reuses the shared empty arrays, so the first add grows straight to BASE_SIZE.
        if (capacity == 0) {
            this.hashes = emptyIntArray;
            this.elements = emptyObjectArray;
        } else {
            this.allocArrays(capacity);
        }
        this.count = 0;
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        // Grows once to the combined size before adding, so a large collection does not trigger
        // repeated growth; e.g. count 3 plus 6 incoming reserves 9 slots. Duplicates can leave
        // part of it unused.
        int targetSize = this.count + collection.size();
        int currentSize = this.hashes.length;
        boolean v = false;
        if (currentSize < targetSize) {
            // Keep a reference to the old arrays.
            int[] oldHashes = this.hashes;
            Object[] oldArray = this.elements;

            this.allocArrays(targetSize);
            if (this.count > 0 ) {
                // Copy the old arrays into the new ones.
                System.arraycopy(oldHashes, 0, this.hashes, 0, this.count);
                System.arraycopy(oldArray, 0, this.elements, 0, this.count);
            }
            // Only old arrays of length 4 or 8 are pooled; count tells recycleArrays which slots
            // to clear.
            ArraySet.recycleArrays(oldHashes, oldArray, this.count);
        }
        // Add element(s).
        for (E elm : collection) {
            // Each element goes through add, so duplicates are skipped, and the result is true if
            // at least one element was inserted.
            v |= this.add(elm);
        }
        return v;
    }

    @Override
    public final boolean add(E value) {
        int hash;
        int index;
        // Null has no hashCode, so it is stored under hash 0 and looked up by identity in
        // indexOfNull.
        if (value == null) {
            hash = 0;
            index = this.indexOfNull();
        } else {
            hash = value.hashCode();
            index = this.findIndex(hash, value);
        }
        if (index >= 0) {
            return false;
        }
        // A miss comes back as the complement of the insertion point; e.g. -3 becomes slot 2.
        index = ~index;
        if (this.count >= this.hashes.length) {
            // Growth steps: below 4 elements grow to 4, 4 to 7 grow to 8, then by half, e.g. 8 to
            // 12 and 12 to 18. Sizes 4 and 8 match the caches, so pooled arrays can be reused.
            int n = this.count >= 8
                    ? this.count + (this.count >> 1)
                    : (this.count >= BASE_SIZE ? 8 : BASE_SIZE);
            final int[] int1Old = this.hashes;
            final Object[] objectOld = this.elements;
            this.allocArrays(n);
            // The old arrays are full here, because count equals their length, so copying their
            // whole length moves every element.
            if (this.hashes.length > 0) {
                System.arraycopy(int1Old, 0, this.hashes, 0, int1Old.length);
                System.arraycopy(objectOld, 0, this.elements, 0, objectOld.length);
            }
            ArraySet.recycleArrays(int1Old, objectOld, this.count);
        }
        // Shifts the tail right by one to open the slot and keep the hashes sorted; appending at
        // the end needs no shift.
        if (index < this.count) {
            System.arraycopy(this.hashes, index, this.hashes, index + 1, this.count - index);
            System.arraycopy(this.elements, index, this.elements, index + 1, this.count - index);
        }
        this.hashes[index] = hash;
        this.elements[index] = value;
        ++this.count;
        return true;
    }

    /**
     * Allocates arrays of the given size, taking cached ones for sizes 4 and 8 when available.
     *
     * @param size the array size
     */
    public final void allocArrays(final int size) {
        // Pops the head of the cache: slot 0 links to the next cached array and slot 1 holds the
        // paired hash array, so both slots are cleared before use. Stale hash values may remain,
        // but lookups only read the first count entries.
        if (size == 8) {
            synchronized (ArraySet.class) {
                if (cachedLargeArrays != null) {
                    final Object[] array = ArraySet.cachedLargeArrays;
                    this.elements = array;
                    ArraySet.cachedLargeArrays = (Object[]) array[0];
                    this.hashes = (int[]) this.elements[1];
                    this.elements[1] = (this.elements[0] = null);
                    --ArraySet.cachedLargeSize;
                    return;
                }
            }
        } else if (size == 4) {
            synchronized (ArraySet.class) {
                if (ArraySet.cachedSmallArrays != null) {
                    final Object[] array2 = ArraySet.cachedSmallArrays;
                    this.elements = array2;
                    ArraySet.cachedSmallArrays = (Object[]) array2[0];
                    this.hashes = (int[]) this.elements[1];
                    this.elements[1] = (this.elements[0] = null);
                    --ArraySet.cachedSmallSize;
                    return;
                }
            }
        }
        this.hashes = new int[size];
        this.elements = new Object[size];
    }

    /**
     * Turns an element array of length 8 or 4 into a cache node: slot 0 links the previous head,
     * slot 1 keeps the hash array, and slots 2 to size-1 are nulled so the pool does not keep
     * elements reachable. Other lengths, and full caches, are ignored. Callers must not touch
     * either array afterwards.
     */
    public static void recycleArrays(final int[] hashes, final Object[] array, final int size) {
        if (hashes.length == 8) {
            synchronized (ArraySet.class) {
                if (ArraySet.cachedLargeSize < 10) {
                    array[0] = ArraySet.cachedLargeArrays;
                    array[1] = hashes;
                    for (int i = size - 1; i >= 2; --i) {
                        array[i] = null;
                    }
                    ArraySet.cachedLargeArrays = array;
                    ++ArraySet.cachedLargeSize;
                }
            }
        } else if (hashes.length == 4) {
            synchronized (ArraySet.class) {
                if (ArraySet.cachedSmallSize < 10) {
                    array[0] = ArraySet.cachedSmallArrays;
                    array[1] = hashes;
                    for (int j = size - 1; j >= 2; --j) {
                        array[j] = null;
                    }
                    ArraySet.cachedSmallArrays = array;
                    ++ArraySet.cachedSmallSize;
                }
            }
        }
    }

    /**
     * Binary search lands on some entry with a matching hash, but several elements can share one
     * hash. The method therefore scans forward and then backward through that run for an equal
     * element. On a miss it returns the complement of the slot just past the run. Example: with
     * hashes [5,7,7,9] and an unequal value of hash 7, end stops at 3, and the result is ~3 = -4.
     */
    public final int findIndex(final int hashCode, final Object value) {
        // If ArraySet is empty, then binary lookup should fail.
        if (this.count == 0) {
            return -1;
        }
        final int index = SortedArrays.binarySearchInts(this.count, hashCode, this.hashes);
        // If the binary search fails, just return the negative index.
        if (index < 0) {
            return index;
        }
        // If the value is same, found the value.
        if (value.equals(this.elements[index])) {
            return index;
        }
        int end;
        for (end = index + 1; end < this.count && this.hashes[end] == hashCode; ++end) {
            if (value.equals(this.elements[end])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && this.hashes[i] == hashCode; --i) {
            if (value.equals(this.elements[i])) {
                return i;
            }
        }
        return ~end;
    }

    @Override
    public final void clear() {
        // The arrays go back to the pool and the set falls back to the shared empty arrays, so a
        // cleared set releases its capacity.
        if (this.count != 0) {
            ArraySet.recycleArrays(this.hashes, this.elements, this.count);
            this.hashes = ArraySet.emptyIntArray;
            this.elements = ArraySet.emptyObjectArray;
            this.count = 0;
        }
    }

    @Override
    public final boolean contains(final Object value) {
        return this.indexOf(value) >= 0;
    }

    @Override
    public final boolean containsAll(final Collection<?> collection) {
        for (final Object value : collection) {
            if (!this.contains(value)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Find the index of the null element.
     */
    public final int indexOfNull() {
        // Works like findIndex with hash 0 and a null check instead of equals; non-null elements
        // whose hashCode is 0 share the same run.
        if (this.count == 0) {
            return -1;
        }
        final int index = SortedArrays.binarySearchInts(this.count, 0, this.hashes);
        if (index < 0) {
            return index;
        }
        if (this.elements[index] == null) {
            return index;
        }
        int end;
        for (end = index + 1; end < this.count && this.hashes[end] == 0; ++end) {
            if (this.elements[end] == null) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && this.hashes[i] == 0; --i) {
            if (this.elements[i] == null) {
                return i;
            }
        }
        return ~end;
    }

    /**
     * Remove the element at the given index in the ArraySet.
     *
     * @param index The index of the element to remove.
     */
    public final void removeAt(final int index) {
        final Object oldVal = this.elements[index];
        // Removing the last element releases both arrays and returns to the shared empty arrays.
        if (this.count <= 1) {
            ArraySet.recycleArrays(this.hashes, this.elements, this.count);
            this.hashes = ArraySet.emptyIntArray;
            this.elements = ArraySet.emptyObjectArray;
            this.count = 0;
        } else {
            // Shrinks only when capacity exceeds 8 and less than a third is used: capacity 30 with
            // count 9 reallocates to 9 + 4 = 13, and small counts get 8.
            if (this.hashes.length > 8 && this.count < this.hashes.length / 3) {
                // Shrink the arrays when they are mostly empty.
                final int[] oldHashes = this.hashes;
                final Object[] oldElements = this.elements;
                final int n2 = (this.count > 8) ? (this.count + (this.count >> 1)) : 8;
                this.allocArrays(n2);
                // After the decrement, count - index is the number of elements after the removed
                // one, and they move one slot left.
                --this.count;
                if (index > 0) {
                    System.arraycopy(oldHashes, 0, this.hashes, 0, index);
                    System.arraycopy(oldElements, 0, this.elements, 0, index);
                }
                if (index < this.count) {
                    System.arraycopy(oldHashes, index + 1, this.hashes, index, this.count - index);
                    System.arraycopy(oldElements, index + 1, this.elements, index, this.count - index);
                }
            } else {
                --this.count;
                if (index < this.count) {
                    System.arraycopy(this.hashes, index + 1, this.hashes, index, this.count - index);
                    System.arraycopy(this.elements, index + 1, this.elements,
                            index,
                            this.count - index);
                }
                // Nulls the vacated last slot so the removed element is no longer referenced.
                this.elements[this.count] = null;
            }
        }
    }

    @Override
    public final boolean equals(final Object set) {
        // Equal to any Set of the same size that contains every element. A ClassCastException or
        // NullPointerException from the other set's contains counts as not equal.
        if (this == set) {
            return true;
        }
        if (set instanceof Set) {
            final Set set2 = (Set) set;
            if (this.count != set2.size()) {
                return false;
            }
            try {
                for (int i = 0; i < this.count; ++i) {
                    final Object key = this.elements[i];
                    if (!set2.contains(key)) {
                        return false;
                    }
                }
                return true;
            } catch (ClassCastException | NullPointerException ex) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final <T> T[] toArray(T[] array) {
        // A too-small array is replaced by a new one of the same component type; a larger one gets
        // null just after the last element.
        if (array.length < this.count) {
            array = (T[]) Array.newInstance(array.getClass().getComponentType(), this.count);
        }
        System.arraycopy(this.elements, 0, array, 0, this.count);
        if (array.length > this.count) {
            array[this.count] = null;
        }
        return array;
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        boolean contains = false;
        for (Object value : collection) {
            contains |= remove(value);
        }
        return contains;
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        boolean v = false;
        // Walks from the end, because removeAt shifts later elements left and a forward walk would
        // skip the one after each removal.
        int n = this.count - 1;
        while (n >= 0) {
            if (!collection.contains(this.elements[n])) {
                this.removeAt(n);
                v = true;
            }
            --n;
        }
        return v;
    }

    @Override
    public final int hashCode() {
        // Sums the stored hashes, with null counted as 0, so equal sets hash alike under the Set
        // contract; the sum can overflow and wrap.
        int sum = 0;
        for (int i = 0; i < this.count; i++) {
            sum += this.hashes[i];
        }
        return sum;
    }

    public final int indexOf(Object aData) {
        return aData == null ? indexOfNull() : findIndex(aData.hashCode(), aData);
    }

    @Override
    public final boolean isEmpty() {
        return this.count <= 0;
    }

    @Override
    public final Iterator<E> iterator() {
        // The host and its KeySet are built on first use and kept, and each call asks that cached
        // key set for an iterator.
        if (this.iteratorCache == null) {
            this.iteratorCache = new ArraySetIteratorHost(this);
        }
        CollectionViewHost host = this.iteratorCache;
        if (host.keySet == null) {
            host.keySet = host.new KeySet();
        }
        return host.keySet.iterator();
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final Object[] toArray() {
        final Object[] array = new Object[this.count];
        System.arraycopy(this.elements, 0, array, 0, this.count);
        return array;
    }

    @Override
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(this.count * 14);
        buffer.append('{');
        for (int index = 0; index < this.count; index++) {
            if (index > 0) {
                buffer.append(", ");
            }
            Object dataAt = this.elements[index];
            // A set that contains itself prints "(this Set)" instead of recursing.
            if (dataAt != this) {
                buffer.append(dataAt);
            } else {
                buffer.append("(this Set)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    @Override
    public final boolean remove(final Object value) {
        final int index = this.indexOf(value);
        if (index >= 0) {
            this.removeAt(index);
            return true;
        }
        return false;
    }
}
