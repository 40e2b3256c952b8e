/*
 * Shows the connections of the shared connection history repository whose roles include this
 * view's role bits, ordered by ConnectionHistoryComparator. Items are shared across roles: put
 * adds this role's bits to the stored item, while delete and deleteAll only take those bits off
 * through removeRoles, leaving the item for other roles.
 */
package de.talnolor.data.history;

import de.talnolor.data.Timestamp;

import ellazo.Connection;

class RoleAwareConnectionHistoryRepository extends FilteredHistoryRepository<Connection> {
    public final int role;

    public RoleAwareConnectionHistoryRepository(final int role) {
        // The filter accepts only connection items whose roles contain every bit of role; other
        // item types are never shown.
        super(History.getConnectionHistoryRepository(), new Filter<Connection>() {
            @Override
            public boolean isAccepted(HistoryItem<Connection> source) {
                return source instanceof ConnectionHistoryItem
                        && ((ConnectionHistoryItem) source).hasRoles(role);
            }
        }, new ConnectionHistoryComparator());

        this.role = role;
    }

    @Override
    public void deleteAll() {
        for (HistoryItem<Connection> item : this.getItems()) {
            History.getConnectionHistoryRepository().removeRoles(item.getData(), role);
        }
    }

    @Override
    public void delete(Connection data) {
        History.getConnectionHistoryRepository().removeRoles(data, role);
    }

    @Override
    public boolean put(Connection data) {
        // A bare connection is stored with a null request and the current time as request time.
        return data != null && put(
                new ConnectionHistoryRepository.ConnectionData(
                        null, data, new Timestamp()));
    }

    public boolean put(ConnectionHistoryRepository.ConnectionData connectionData) {
        ConnectionHistoryRepository repository = History.getConnectionHistoryRepository();
        int role = this.role;
        // Holding the shared repository's monitor keeps the lookup, merge and store below together
        // against other code synchronized on that repository.
        synchronized (repository) {
            MutableConnectionHistoryItem item = (MutableConnectionHistoryItem) repository.getItem(connectionData.getConnection());

            MutableConnectionHistoryItem newItem;
            // If there is an existing item: If the request timestamp of the new data is before the existing one
            // discard the new data's request timestamp.
            if (item != null && item.getRequestTimestamp() != null && connectionData.getTime() != null && connectionData.getTime().toEpochMillis() < item.getRequestTimestamp().toEpochMillis()) {
                // Older data loses: with a stored request time of 10:05 and a new one of 10:00,
                // the stored connection, request and time stay and only the role is added.
                newItem = ConnectionHistoryRepository.createMutableConnectionItem(item.getData(), item);
            } else {
                newItem = ConnectionHistoryRepository.createMutableConnectionItem(connectionData.getConnection(),
                        item);
                newItem.requestTimestamp = connectionData.getTime();
                newItem.request = connectionData.getRequest();
            }

            // Roles are OR-ed in, so bits set by other role views are kept.
            newItem.roles = newItem.roles | role;

            return repository.storeItemIfAccepted(newItem);
        }
    }
}
