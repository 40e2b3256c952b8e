package de.talnolor.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A ReadOnlyList provides a read-only, non-modifiable list.
 * It has a constructor that can handle any list-implementation and clones the data into an internal list so that
 * no one should have access to the original list again.
 *
 * @param <T> The content data for the List
 */
public class ReadOnlyList<T> {

    /**
     * Copied once at construction; later changes to the source list do not show here.
     */
    private final ArrayList<T> ll = new ArrayList<T>();

    public ReadOnlyList(List<T> source) {
        ll.addAll(source);
    }

    public boolean contains(T t) {
        return ll.contains(t);

    }

    public T get(int pos) {
        return ll.get(pos);
    }

    public int size() {
        return ll.size();
    }
}
