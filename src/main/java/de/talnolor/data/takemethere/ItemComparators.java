package de.talnolor.data.takemethere;

import java.util.Comparator;

/**
 * Orders of take-me-there items.
 */
public final class ItemComparators {
    /** By stored position, lowest first. */
    public static final Comparator<TakeMeThereItem> BY_POSITION =
            (a, b) -> Integer.compare(a.getPosition(), b.getPosition());

    private ItemComparators() {
    }
}
