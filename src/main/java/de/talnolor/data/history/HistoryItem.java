package de.talnolor.data.history;

public interface HistoryItem<T> {
    String getKey();

    T getData();

    boolean isFavorite();

    /**
     * @return when the entry was last used, in milliseconds since the epoch (0 if never recorded)
     */
    long getMruTimestamp();
}
