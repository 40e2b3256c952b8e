/*
 * Growable list of primitive doubles behind the boxed List API: values holds the elements below
 * size, and capacity past size is spare. Writes call ensureMutable first, so a list marked
 * immutable rejects them. Boxed objects are cast to Double on the way in and wrapped with
 * Double.valueOf on the way out. Single inserts grow the array to about 1.5 times the size plus
 * one, while addAll grows it to exactly the needed length.
 */
package ellazo;

import kotlin.collections.AbstractMutableList;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class DoubleArrayList extends AbstractMutableList implements RandomAccess, GrowableList {
    public double[] values;
    public int size;

    static {
        DoubleArrayList arrayList = new DoubleArrayList(0, new double[0]);
        arrayList.isMutable = false;
    }

    public DoubleArrayList() {
        // Starts empty with room for ten elements before the first growth.
        this(0, new double[10]);
    }

    /**
     * The given array is used as storage without a copy; size must not exceed values.length.
     */
    public DoubleArrayList(int size, double[] values) {
        this.values = values;
        this.size = size;
    }

    @Override
    public final boolean add(Object element) {
        // A null element throws NullPointerException when unboxed for addDouble, and a non-Double
        // throws ClassCastException.
        addDouble((Double) element);
        return true;
    }

    @Override
    public final void add(int index, Object element) {
        double d = (Double) element;
        ensureMutable();
        // index may equal size, which appends at the end.
        if (index >= 0 && index <= this.size) {
            double[] values = this.values;
            if (values.length > this.size) {
                // Spare capacity exists, so the tail from index shifts right by one in place.
                System.arraycopy(values, index, values, index + 1, this.size - index);
            } else {
                // New capacity is size*3/2+1 in floating point, e.g. size 10 gives 16; the head
                // and the tail are copied around a gap left at index.
                double[] grown = new double[(int) (((this.size * 3) / 2.0d) + 1.0d)];
                System.arraycopy(values, 0, grown, 0, index);
                System.arraycopy(this.values, index, grown, index + 1, this.size - index);
                this.values = grown;
            }
            this.values[index] = d;
            this.size++;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + this.size);
    }

    @Override
    public final boolean addAll(Collection elements) {
        ensureMutable();
        Charset charset = Internals.CHARSET;
        // null check
        elements.getClass();
        // Collections of other types go through the superclass implementation.
        if (!(elements instanceof DoubleArrayList)) {
            return super.addAll(elements);
        }
        DoubleArrayList doubleArrayList = (DoubleArrayList) elements;
        // An empty source changes nothing, so false is returned as the Collection contract
        // requires.
        if (doubleArrayList.size == 0) {
            return false;
        }
        // Rejects a combined size that would overflow int before any array is allocated.
        if (Integer.MAX_VALUE - this.size < doubleArrayList.size) {
            throw new OutOfMemoryError();
        }
        int i = this.size + doubleArrayList.size;
        double[] array = this.values;
        if (i > array.length) {
            // Grows to exactly the combined size, e.g. 10 elements plus 5 in a length-12 array
            // gives length 15.
            this.values = Arrays.copyOf(array, i);
        }
        System.arraycopy(doubleArrayList.values, 0, this.values, this.size, doubleArrayList.size);
        this.size = i;
        this.modCount++;
        return true;
    }

    public final void addDouble(double d) {
        ensureMutable();
        int i = this.size;
        double[] array = this.values;
        // A full array grows by the same rule, so even a zero-length array grows to one slot.
        if (i == array.length) {
            double[] grown = new double[(int) (((i * 3) / 2.0d) + 1.0d)];
            System.arraycopy(array, 0, grown, 0, i);
            this.values = grown;
        }
        this.values[this.size] = d;
        this.size++;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + this.size);
        }
    }

    @Override
    public final boolean contains(Object element) {
        return indexOf(element) != -1;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DoubleArrayList)) {
            // Other lists fall back to the superclass's element-by-element equality.
            return super.equals(other);
        }
        DoubleArrayList otherList = (DoubleArrayList) other;
        int i = this.size;
        if (i != otherList.size) {
            return false;
        }
        double[] otherValues = otherList.values;
        int j = 0;
        while (j < this.size) {
            // Bit patterns are compared, so NaN equals NaN and 0.0 differs from -0.0, unlike ==.
            if (Double.doubleToLongBits(this.values[j]) != Double.doubleToLongBits(otherValues[j])) {
                return false;
            }
            j++;
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return Double.valueOf(this.values[index]);
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for (int i = 0; i < this.size; i++) {
            double[] array = this.values;
            // Folds each element's bit pattern into a running hash with multiplier 31, keeping the
            // hash in step with the bitwise equals.
            hash = (hash * 31) + Internals.hashLong(Double.doubleToLongBits(array[i]));
        }
        return hash;
    }

    @Override
    public final int indexOf(Object element) {
        // null and non-Double arguments are never found.
        if (!(element instanceof Double)) {
            return -1;
        }
        double doubleValue = ((Double) element).doubleValue();
        int count = this.size;
        for (int i = 0; i < count; i++) {
            // == is used here, so indexOf and contains never find NaN and treat 0.0 and -0.0 as
            // equal, which differs from equals.
            if (this.values[i] == doubleValue) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        double[] array = this.values;
        double removed = array[index];
        int numMoved = this.size - index;
        // Removing the last element needs no shift; otherwise the size-index-1 elements after it
        // move left by one.
        if (index < this.size - 1) {
            System.arraycopy(array, index + 1, array, index, numMoved - 1);
        }
        this.size--;
        this.modCount++;
        return Double.valueOf(removed);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        double[] array = this.values;
        // e.g. size 6, fromIndex 1 and toIndex 3 move elements 3 to 5 down to 1 to 3, and size
        // becomes 4.
        System.arraycopy(array, toIndex, array, fromIndex, this.size - toIndex);
        this.size -= toIndex - fromIndex;
        this.modCount++;
    }

    @Override
    public final Object set(int index, Object element) {
        double d = (Double) element;
        ensureMutable();
        checkIndex(index);
        double[] array = this.values;
        double result = array[index];
        // modCount stays the same because the list's structure does not change.
        array[index] = d;
        return Double.valueOf(result);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Internals.MutableCopy mutableCopyWithCapacity(int capacity) {
        // Arrays.copyOf gives the copy its own array of the requested capacity, which must hold at
        // least size elements.
        if (capacity >= this.size) {
            return new DoubleArrayList(this.size, Arrays.copyOf(this.values, capacity));
        }
        throw new IllegalArgumentException();
    }
}
