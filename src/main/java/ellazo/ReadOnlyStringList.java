/*
 * Gives a read-only view of another StringList: get, getRaw, size, toList and both kinds of
 * iterator forward to the wrapped list. setAll and the iterators' add, remove and set throw
 * UnsupportedOperationException. The view keeps a reference to the wrapped list, so changes made
 * to that list show through.
 */
package ellazo;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * add, set and remove(int) are not overridden, so the AbstractList versions, which throw
 * UnsupportedOperationException, apply.
 */
public final class ReadOnlyStringList extends AbstractList implements StringList, RandomAccess {

    public final StringList delegate;

    public ReadOnlyStringList(StringList stringList) {
        this.delegate = stringList;
    }

    @Override
    public List<?> toList() {
        return this.delegate.toList();
    }

    @Override
    public void setAll(RawString value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object get(int index) {
        return this.delegate.get(index);
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            // Each call to iterator takes a fresh iterator from the wrapped list, so every
            // iteration starts from the first element.
            public final Iterator delegateIterator = ReadOnlyStringList.this.delegate.iterator();

            @Override
            public boolean hasNext() {
                return this.delegateIterator.hasNext();
            }

            @Override
            public Object next() {
                return this.delegateIterator.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public StringList asReadOnly() {
        // Already read-only, so it returns itself instead of adding another wrapper.
        return this;
    }

    @Override
    public ListIterator listIterator(int index) {

        return new ListIterator(){
            // index is passed straight through, so the wrapped list's listIterator checks the
            // bounds.
            public final ListIterator delegateListIterator = ReadOnlyStringList.this.delegate.listIterator(index);

            @Override
            public void add(Object object) {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean hasNext() {
                return this.delegateListIterator.hasNext();
            }

            @Override
            public boolean hasPrevious() {
                return this.delegateListIterator.hasPrevious();
            }

            @Override
            public Object next() {
                return this.delegateListIterator.next();
            }

            @Override
            public int nextIndex() {
                return this.delegateListIterator.nextIndex();
            }

            @Override
            public Object previous() {
                return this.delegateListIterator.previous();
            }

            @Override
            public int previousIndex() {
                return this.delegateListIterator.previousIndex();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public void set(Object string) {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public Object getRaw(int n) {
        return this.delegate.getRaw(n);
    }

    @Override
    public int size() {
        return this.delegate.size();
    }
}
