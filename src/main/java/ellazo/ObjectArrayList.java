/*
 * Array-backed list whose mutators first call ensureMutable, then check the index and increment
 * modCount. The backing array may be longer than size, and only the slots below size hold
 * elements. When the array is full, it grows to size*3/2+1. withCapacity returns a separate list
 * with its own larger copy of the array. EMPTY_LIST is a shared empty instance marked immutable.
 */
package ellazo;

import kotlin.collections.AbstractMutableList;
import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList<E> extends AbstractMutableList<E> implements RandomAccess {
    public static final ObjectArrayList<Object> EMPTY_LIST;
    public E[] elements;
    public int size;

    static {
        ObjectArrayList<Object> emptyList = new ObjectArrayList<>(0, new Object[0]);
        EMPTY_LIST = emptyList;
        emptyList.mutable = false;
    }

    /**
     * Adopts objArr as the backing array as given; i must not exceed its length, or get could
     * reach past the end of the array.
     */
    public ObjectArrayList(int i, Object[] objArr) {
        this.elements = (E[]) objArr;
        this.size = i;
    }

    @Override
    public final boolean add(E e) {
        ensureMutable();
        int i = this.size;
        E[] eArr = this.elements;
        if (i == eArr.length) {
            // Growth example: a full array of 4 slots becomes 7 slots (4*3/2+1); the +1 also lets
            // an empty array grow to 1 slot.
            this.elements = Arrays.copyOf(eArr, ((i * 3) / 2) + 1);
        }
        E[] eArr2 = this.elements;
        int i2 = this.size;
        this.size = i2 + 1;
        eArr2[i2] = e;
        this.modCount++;
        return true;
    }

    public final void ensureIndexInRange(int i) {
        // Valid indexes run from 0 to size-1; spare capacity beyond size does not count as valid.
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(StringBuilderHelper.build("Index:", i, ", Size:").append(this.size).toString());
        }
    }

    @Override
    public final E get(int i) {
        ensureIndexInRange(i);
        return this.elements[i];
    }

    @Override
    public final E remove(int i) {
        ensureMutable();
        ensureIndexInRange(i);
        E[] eArr = this.elements;
        E e = eArr[i];
        int i2 = this.size;
        // Shifts the later elements left by one position; removing the last element needs no copy.
        if (i < i2 - 1) {
            System.arraycopy(eArr, i + 1, eArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return e;
    }

    @Override
    public final E set(int i, E obj) {
        ensureMutable();
        ensureIndexInRange(i);
        E[] eArr = this.elements;
        E e = eArr[i];
        eArr[i] = obj;
        this.modCount++;
        return e;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Charsets.ResizableList withCapacity(int i) {
        // The new capacity must be at least size; the result is a new list, so changes to it do
        // not affect this one.
        if (i >= this.size) {
            Object[] objArr = this.elements;
            return new ObjectArrayList<>(this.size, Arrays.copyOf(objArr, i));
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final void add(int i, E obj) {
        ensureMutable();
        // Unlike get, index equal to size is allowed here, which appends the element at the end.
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException(StringBuilderHelper.build("Index:", i, ", Size:").append(this.size).toString());
        }
        int i2 = this.size;
        E[] eArr = this.elements;
        if (i2 < eArr.length) {
            System.arraycopy(eArr, i, eArr, i + 1, i2 - i);
        } else {
            // When the array is full, builds the larger array and copies around the gap in one
            // pass instead of growing first and then shifting.
            Object[] objArr = new Object[((i2 * 3) / 2) + 1];
            System.arraycopy(eArr, 0, objArr, 0, i);
            System.arraycopy(this.elements, i, objArr, i + 1, this.size - i);
            this.elements = (E[]) objArr;
        }
        this.elements[i] = obj;
        this.size++;
        this.modCount++;
    }
}
