/*
 * A holder of TakeMeThereItem comparators. BY_POSITION orders items by ascending position, so 1
 * comes before 3.
 */
package de.talnolor.data.takemethere;

import java.util.Comparator;

public final class ItemComparators {
    public static final Comparator<TakeMeThereItem> BY_POSITION =
            (a, b) -> Integer.compare(a.getPosition(), b.getPosition());

    private ItemComparators() {
    }
}
