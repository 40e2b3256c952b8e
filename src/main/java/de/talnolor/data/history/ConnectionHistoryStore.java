/*
 * Stores connection history items in two storages by role: saved trips go to a
 * "favorite_connections" storage, and the active connection to the shared ActiveConnectionStorage.
 * Writing an item saves it in each storage whose role it holds and deletes it from the other.
 * Loading rebuilds the roles from where the key is found.
 */
package de.talnolor.data.history;

import ellazo.Connection;
import ellazo.ConnectionStorage;

import java.util.HashSet;
import java.util.Set;

class ConnectionHistoryStore implements HistoryStore<Connection> {

    public final ConnectionStorage favoriteStorage;
    public final ActiveConnectionStorage activeStorage;

    public ConnectionHistoryStore() {
        favoriteStorage = new ConnectionStorage("favorite_connections");
        activeStorage = ActiveConnectionStorage.getInstance();
    }

    @Override
    public void clear() {
        favoriteStorage.clear();
        activeStorage.clear();
    }

    @Override
    public void deleteItem(String key) {
        favoriteStorage.deleteConnection(key);
        // The active storage deletes only when the key is its active one.
        activeStorage.deleteConnection(key);
    }

    @Override
    public Iterable<String> getKeys() {
        // A key held in both storages appears once, thanks to the set.
        Set<String> keys = new HashSet<>(favoriteStorage.getConnectionKeys());
        keys.addAll(activeStorage.getConnectionKeys());
        return keys;
    }

    @Override
    public void storeItem(HistoryItem<Connection> item) {
        // Items that are not ConnectionHistoryItem are not stored.
        if (!(item instanceof ConnectionHistoryItem)) {
            return;
        }

        ConnectionHistoryItem conItem = (ConnectionHistoryItem) item;
        ConnectionStorage.StoredConnection data = new ConnectionStorage.StoredConnection(conItem.getKey(),
                conItem.getData(), conItem.getRequestTimestamp(), null);

        if (conItem.hasRoles(ConnectionHistoryItem.ROLE_SAVED_TRIP)) {
            favoriteStorage.saveConnection(data);
        } else {
            favoriteStorage.deleteConnection(conItem.getKey());
        }

        if (conItem.hasRoles(ConnectionHistoryItem.ROLE_ACTIVE)) {
            activeStorage.saveConnection(data);
        } else {
            activeStorage.deleteConnection(conItem.getKey());
        }
    }

    @Override
    public ConnectionHistoryItem loadItem(String key) {
        ConnectionStorage.StoredConnection favoriteData = favoriteStorage.loadConnectionData(key);
        ConnectionStorage.StoredConnection activeData = activeStorage.loadConnectionData(key);

        if (favoriteData == null && activeData == null) {
            return null;
        }

        int roles = 0 |
                (favoriteData != null ? ConnectionHistoryItem.ROLE_SAVED_TRIP : 0) |
                (activeData != null ? ConnectionHistoryItem.ROLE_ACTIVE : 0);

        // When the key is in both storages, the favorite copy supplies the connection and
        // timestamp. The loaded item gets only connection, key, timestamp and roles, not the
        // request.
        ConnectionStorage.StoredConnection data = favoriteData != null ? favoriteData : activeData;
        MutableConnectionHistoryItem item = new MutableConnectionHistoryItem(data.connection, key);
        item.requestTimestamp = data.timestamp;
        item.roles |= roles;
        return item;
    }
}
