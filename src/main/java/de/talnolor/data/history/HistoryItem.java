package de.talnolor.data.history;

/**
 * One entry of a history: its data under a key, whether the user marked it as a favorite, and when
 * it was last used.
 */
public interface HistoryItem<T> {
    String getKey();

    T getData();

    boolean isFavorite();

    /**
     * @return when the entry was last used, in milliseconds since the epoch (0 if never recorded)
     */
    long getMruTimestamp();
}
