package de.talnolor.data.history;

public interface HistoryStore<T> {
    Iterable<String> getKeys();

    /**
     * @return the item stored under the key, or null if there is none or it cannot be read
     */
    HistoryItem<T> loadItem(String key);

    void storeItem(HistoryItem<T> item);

    void deleteItem(String key);

    void clear();
}
