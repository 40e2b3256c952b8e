/*
 * Base for read-only collections: every mutating method is final and throws
 * UnsupportedOperationException, and iteration comes from the subclass's createIterator. If the
 * subclass exposes a backing array, toArray copies the slice from getStart to getEnd. Otherwise it
 * fills the given array, or a new one of the right size, through fillArray. The hooks throw until
 * a subclass overrides them.
 */
package ellazo;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.annotation.CheckForNull;

public abstract class ImmutableCollection<E> extends AbstractCollection<E> implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    // Subclasses that need this override it.
    public void fillArray(Object[] array) {
        throw null;
    }

    @Override
    @Deprecated
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    public abstract ReadOnlyIterator createIterator();

    // Subclasses that need this override it.
    public int getEnd() {
        throw null;
    }

    // Subclasses that need this override it.
    public int getStart() {
        throw null;
    }

    // Subclasses that need this override it.
    public ReadOnlyList getValues() {
        throw null;
    }

    public abstract boolean isPartial();

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    // Subclasses that need this override it.
    @CheckForNull
    public Object[] getInternalArray() {
        throw null;
    }

    @Override
    public Iterator<E> iterator() {
        return createIterator();
    }

    @Override
    @Deprecated
    public final boolean remove(@CheckForNull Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        // Passing the shared empty array forces the too-small branch for any nonzero size; with
        // size zero, fillArray gets that empty array and the shared EMPTY_ARRAY itself is
        // returned.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final <T> T[] toArray(T[] array) {
        // Calling getClass on the argument makes a null array fail at once with
        // NullPointerException.
        array.getClass();
        int size = size();
        int length = array.length;
        if (length < size) {
            Object[] internalArray = getInternalArray();
            if (internalArray != null) {
                // The copy keeps the caller's array type, so a String[] argument yields a String[]
                // holding the elements from start to end.
                return (T[]) Arrays.copyOfRange(internalArray, getStart(), getEnd(), (Class<? extends T[]>) array.getClass());
            }
            array = (T[]) ((Object[]) Array.newInstance(array.getClass().getComponentType(), size));
        } else if (length > size) {
            // Following the Collection contract, a larger array gets null right after the last
            // element; size 3 into length 5 sets index 3 and leaves index 4 unchanged.
            array[size] = null;
        }
        fillArray(array);
        return array;
    }
}
