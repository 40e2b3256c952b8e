/*
 * A HistoryItem whose key and data are fixed at construction, while its favorite flag and last-use
 * time can change later. Both setters return the item itself, so calls chain, as in
 * setFavorite(true).setMruTimestamp(t).
 */
package de.talnolor.data.history;

public class MutableHistoryItem<T> implements HistoryItem<T> {
    private final String key;
    private final T data;
    private boolean favorite;
    /**
     * Starts at 0 (never recorded), so HistoryItemComparator puts such an item after every item
     * with a positive timestamp.
     */
    private long mruTimestamp;

    public MutableHistoryItem(String key, T data) {
        this.key = key;
        this.data = data;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public long getMruTimestamp() {
        return mruTimestamp;
    }

    public MutableHistoryItem<T> setFavorite(boolean favorite) {
        this.favorite = favorite;
        return this;
    }

    public MutableHistoryItem<T> setMruTimestamp(long mruTimestamp) {
        this.mruTimestamp = mruTimestamp;
        return this;
    }
}
