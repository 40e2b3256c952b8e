/*
 * Growable list of primitive ints behind the boxed List interface: values holds the elements in
 * [0, size), and any slots after size are spare capacity. Integers are unboxed on the way in and
 * boxed on the way out. Mutating methods call checkMutable before changing anything, and insert,
 * remove and bulk add bump modCount for the inherited iterators. Single-element growth uses
 * size*3/2+1, while a bulk add from another IntArrayList grows to exactly the length needed.
 */
package ellazo;

import kotlin.collections.AbstractMutableList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class IntArrayList extends AbstractMutableList implements RandomAccess, ExtensionHook {
    static {
        new IntArrayList(0, new int[0]).isMutable = false;
    }

    /**
     * Count of live elements; slots at or after it in values are spare and may still hold old
     * numbers.
     */
    public int size;

    /**
     * Replaced by a larger array on growth, so a reference to it is not valid across changes.
     */
    public int[] values;

    public IntArrayList() {
        // Starts empty with room for 10 ints before the first growth.
        this(0, new int[10]);
    }

    /**
     * Adopts the given array as it is; size must not exceed values.length.
     */
    public IntArrayList(int size, int[] values) {
        this.values = values;
        this.size = size;
    }

    @Override
    public final boolean add(Object o) {
        // Unboxing cast: null throws NullPointerException and a non-Integer throws
        // ClassCastException.
        int e = (int) o;

        appendInt(e);
        return true;
    }

    @Override
    public final void add(int index, Object o) {
        int element = (int) o;

        checkMutable();

        // index == size is allowed and appends at the end.
        if (index < 0 || index > size) throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);

        // With room left, the tail [index, size) shifts one slot right in place.
        if (size < values.length) {
            System.arraycopy(values, index, values, index + 1, size - index);
        } else {
            // When full, grows to size*3/2+1 and copies the two halves around a gap at index; e.g.
            // size 10, inserting at 3, gives a 16-slot array with elements 3..9 moved to 4..10.
            int[] buffer = new int[size * 3 / 2 + 1];
            System.arraycopy(values, 0, buffer, 0, index);
            System.arraycopy(values, index, buffer, index + 1, this.size - index);

            values = buffer;
        }

        values[index] = element;
        size++;
        modCount++;
    }

    @Override
    public final boolean addAll(Collection elements) {
        checkMutable();

        Objects.requireNonNull(elements);

        // Other collections go through the inherited element-by-element path.
        if (!(elements instanceof IntArrayList)) {
            return super.addAll(elements);
        }

        IntArrayList array = (IntArrayList) elements;
        // Appending an empty list changes nothing and reports false.
        if (array.size == 0) {
            return false;
        }

        // Headroom before size would overflow int; e.g. size Integer.MAX_VALUE-2 with 3 incoming
        // elements throws.
        int overflow = Integer.MAX_VALUE - size;
        if (overflow < array.size) {
            throw new OutOfMemoryError();
        }

        int resultingSize = size + array.size;
        // Grows to exactly the needed length, with no spare slots.
        if (resultingSize > values.length) {
            values = Arrays.copyOf(values, resultingSize);
        }

        System.arraycopy(array.values, 0, values, size, array.size);
        size = resultingSize;
        modCount++;
        return true;
    }

    public final void appendInt(int e) {
        checkMutable();

        // When full, grows by half plus one, e.g. 10 to 16 and 0 to 1, so a zero-length array can
        // still take an element.
        if (size == values.length) {
            int[] buffer = new int[size * 3 / 2 + 1];
            System.arraycopy(values, 0, buffer, 0, size);
            values = buffer;
        }

        values[size++] = e;
    }

    /**
     * Valid range is [0, size); unlike add, index == size is rejected here.
     */
    public final void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
    }

    @Override
    public final boolean contains(Object o) {
        return indexOf(o) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Lists of other types are compared by the inherited element-wise List equality.
        if (!(obj instanceof IntArrayList)) {
            return super.equals(obj);
        }

        IntArrayList other = (IntArrayList) obj;
        if (size != other.size) {
            return false;
        }

        // Only the first size slots are compared; spare capacity is ignored.
        int[] vals = other.values;
        for (int i = 0; i < size; i++) {
            if (values[i] != vals[i]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return values[index];
    }

    @Override
    public final int hashCode() {
        // Same formula as List.hashCode with each int as its own hash, so it matches an equal
        // boxed list; e.g. [1, 2] gives 31*(31*1+1)+2 = 994.
        int result = 1;
        for (int i = 0; i < size; i++) {
            result = 31 * result + values[i];
        }
        return result;
    }

    @Override
    public final int indexOf(Object o) {
        // null and non-Integer values are never found, so contains(null) is false.
        if (!(o instanceof Integer)) return -1;
        int e = (int) o;

        for (int i = 0; i < size; i++) {
            if (values[i] == e) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public final Object remove(int index) {
        checkMutable();
        checkIndex(index);

        int value = values[index];
        // Removing the last element needs no shift; otherwise the tail moves one slot left.
        if (index < size - 1) {
            System.arraycopy(values, index + 1, values, index, size - index - 1);
        }

        size--;
        modCount++;
        return value;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        checkMutable();

        // Only reversed bounds are checked here; indices outside [0, size] fail inside arraycopy.
        if (toIndex < fromIndex) throw new IndexOutOfBoundsException("toIndex < fromIndex");
        // E.g. size 6 and range [1, 3): elements 3..5 move to 1..3 and size becomes 4.
        System.arraycopy(values, toIndex, values, fromIndex, size - toIndex);

        int count = toIndex - fromIndex;

        size -= count;
        modCount++;
    }

    @Override
    public final Object set(int index, Object o) {
        int element = (int) o;

        checkMutable();
        checkIndex(index);

        // Replacing a value is not a structural change, so modCount stays as it is.
        int previous = values[index];
        values[index] = element;
        return previous;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final ListSupport.CopyableList mutableCopyWithCapacity(int capacity) {
        // The capacity must hold every element; extra slots are zero-filled by Arrays.copyOf and
        // stay beyond size.
        if (capacity < size) throw new IllegalArgumentException();
        int[] newValues = Arrays.copyOf(values, capacity);
        return new IntArrayList(size, newValues);
    }
}
