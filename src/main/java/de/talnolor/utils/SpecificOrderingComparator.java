/*
 * Sorts items by their index in a preferred list and falls back to natural ordering when neither
 * item is in that list.
 */
package de.talnolor.utils;

import java.util.Comparator;
import java.util.List;

public class SpecificOrderingComparator<T extends Comparable<T>> implements Comparator<T> {

    public final List<T> preferredOrder;

    public SpecificOrderingComparator(List<T> preferredOrder) {
        this.preferredOrder = preferredOrder;
    }

    @Override
    public int compare(T o1, T o2) {
        List<T> o = preferredOrder;
        int positionOf1 = o.indexOf(o1);
        int positionOf2 = o.indexOf(o2);
        if (positionOf1 == -1 && positionOf2 == -1) {
            return o1.compareTo(o2);
        } else {
            // An item missing from the list has index -1, so it sorts before every listed item.
            // With the list [B, A], compare(C, B) gives -1 - 0 = -1. A duplicated entry counts at
            // its first index.
            return positionOf1 - positionOf2;
        }
    }

}
