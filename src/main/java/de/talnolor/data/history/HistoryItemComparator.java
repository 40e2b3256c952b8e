package de.talnolor.data.history;

import java.util.Comparator;

/**
 * General order of history items: the most recently used first.
 */
public class HistoryItemComparator<T> implements Comparator<HistoryItem<T>> {
    @Override
    public int compare(HistoryItem<T> first, HistoryItem<T> second) {
        return Long.compare(second.getMruTimestamp(), first.getMruTimestamp());
    }
}
