/*
 * Holds a reusable SQL statement that empties the entitlementMeta table and takes no bound
 * arguments.
 */
package ellazo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MetaDeleteAllQuery extends SharedSQLiteStatement {
    public MetaDeleteAllQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM entitlementMeta";
    }
}
