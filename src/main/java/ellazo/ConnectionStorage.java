/*
 * Keeps connections in two preference stores that share keys: one holds each connection's JSON,
 * the other (name plus _timestamps) its time as epoch milliseconds written as text. Saving,
 * deleting and clearing touch both stores, and loading joins them back into a StoredConnection.
 */
package ellazo;

import de.talnolor.data.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A named persistent store of connections by key: each connection is kept as its JSON
 * (TalnolorJson.connectionToJson), beside the time of the request that found it.
 */
public class ConnectionStorage {

    public static class StoredConnection {
        public final String key;
        public final Connection connection;
        public final Timestamp timestamp;
        public final RequestParams2 request;

        public StoredConnection(String key, Connection connection, Timestamp timestamp, RequestParams2 request) {
            this.key = key;
            this.connection = connection;
            this.timestamp = timestamp;
            this.request = request;
        }
    }

    private final SharedPreferencesStore connections;
    private final SharedPreferencesStore timestamps;

    public ConnectionStorage(String name) {
        connections = PreferenceStore.getStore(name);
        timestamps = PreferenceStore.getStore(name + "_timestamps");
    }

    public void clear() {
        connections.clear();
        timestamps.clear();
    }

    /**
     * @return whether a connection was stored under the key
     */
    public boolean deleteConnection(String key) {
        if (!connections.containsKey(key)) {
            return false;
        }
        connections.remove(key);
        timestamps.remove(key);
        return true;
    }

    /**
     * @return the keys of the stored connections, sorted
     */
    public List<String> getConnectionKeys() {
        // Copied into a new list before sorting, so the returned list can be sorted and changed
        // without touching the store's key set.
        List<String> keys = new ArrayList<String>(connections.getKeys());
        Collections.sort(keys);
        return keys;
    }

    public void saveConnection(StoredConnection data) {
        connections.put(data.key, TalnolorJson.connectionToJson(data.connection));
        // A null timestamp removes any time saved earlier under the key, so a later load never
        // pairs the new connection with an old time.
        if (data.timestamp != null) {
            timestamps.put(data.key, String.valueOf(data.timestamp.toEpochMillis()));
        } else {
            timestamps.remove(data.key);
        }
    }

    public StoredConnection loadConnectionData(String key) {
        String json = connections.get(key);
        if (json == null) {
            return null;
        }
        String millis = timestamps.get(key);
        Timestamp timestamp = millis != null ? new Timestamp(Long.parseLong(millis)) : null;
        // The request is not stored, so a loaded entry always has a null request, and its
        // timestamp is null when none was saved.
        return new StoredConnection(key, TalnolorJson.parseJsonObject(json), timestamp, null);
    }
}
