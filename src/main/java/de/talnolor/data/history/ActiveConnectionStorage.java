/*
 * Storage under "active_connections" that tracks a single active key: saving replaces whatever was
 * active, and deletions act only on that key. getInstance lazily creates one shared object, which
 * ConnectionHistoryStore uses.
 */
package de.talnolor.data.history;

import ellazo.ConnectionStorage;

import java.util.List;

class ActiveConnectionStorage extends ConnectionStorage {

    public static ActiveConnectionStorage instance;
    public String activeKey;

    public ActiveConnectionStorage() {
        super("active_connections");
        // On creation the first stored key, if any, becomes the active one; with nothing stored,
        // activeKey stays null.
        List<String> keys = getConnectionKeys();
        if (keys.size() > 0) {
            activeKey = keys.get(0);
        }
    }

    public static ActiveConnectionStorage getInstance() {
        if (instance == null) {
            instance = new ActiveConnectionStorage();
        }
        return instance;
    }

    /**
     * Any id other than the active key returns false and leaves storage untouched; activeKey is
     * cleared only when the delete succeeds.
     */
    @Override
    public boolean deleteConnection(String id) {
        if (activeKey != null && activeKey.equals(id)) {
            boolean success = super.deleteConnection(id);
            if (success) {
                activeKey = null;
            }
            return success;
        } else {
            return false;
        }
    }

    @Override
    public void saveConnection(ConnectionStorage.StoredConnection connectionData) {
        if (activeKey != null) {
            deleteConnection(activeKey);
        }
        super.saveConnection(connectionData);
        activeKey = connectionData.key;
    }
}
