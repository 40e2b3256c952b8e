/*
 * Holds a reusable SQL statement that deletes the entitlementMeta row whose id equals the one
 * bound argument.
 */
package ellazo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MetaDeleteByIdQuery extends SharedSQLiteStatement {
    public MetaDeleteByIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM entitlementMeta WHERE id = ?";
    }
}
