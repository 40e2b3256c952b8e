/*
 * Keeps at most one connection in the active role, on top of the role-aware repository configured
 * with ROLE_ACTIVE. Adding lists, favoriting and restoring are switched off, and deleting the held
 * connection clears the whole role.
 */
package de.talnolor.data.history;

import ellazo.Connection;

import java.util.List;

public class ActiveConnectionRepository extends RoleAwareConnectionHistoryRepository {

    public ActiveConnectionRepository() {
        super(ConnectionHistoryItem.ROLE_ACTIVE);
    }

    /**
     * Returns the first (normally the only) item, or null when none is stored.
     */
    public HistoryItem<Connection> getItem() {
        List<HistoryItem<Connection>> items = getItems();
        return items.size() > 0 ? items.get(0) : null;
    }

    @Override
    public void addItems(List<Connection> items) {
        // Don't add items
    }

    @Override
    public void deleteAll() {
        super.deleteAll();
        finallyRemoveDeletedItem();
    }

    @Override
    public void delete(Connection data) {
        if (getItem(data) != null) {
            deleteAll();
        }
    }

    /**
     * Putting a connection other than the held one clears the old one first; putting the held one
     * again keeps it and updates it.
     */
    @Override
    public boolean put(ConnectionHistoryRepository.ConnectionData item) {
        // only store one active item
        if (getItems().size() > 0 && getItem(item.getConnection()) == null) {
            deleteAll();
        }
        return super.put(item);
    }

    @Override
    public boolean markAsFavorite(Connection data, boolean favorite) {
        return false;
    }

    @Override
    public void restoreDeletedItem() {
        // Don't allow restoring
    }
}
