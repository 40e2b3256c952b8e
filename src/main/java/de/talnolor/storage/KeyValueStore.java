package de.talnolor.storage;

import java.util.Set;

/**
 * A persistent store of string values by key (see ellazo.SharedPreferencesStore).
 */
public interface KeyValueStore {
    String get(String key);

    void put(String key, String value);

    void remove(String key);

    boolean containsKey(String key);

    Set<String> getKeys();

    void clear();
}
