/*
 * Holds a reusable SQL statement that deletes every entitlementContent row whose entitlementId
 * matches the single bound argument.
 */
package ellazo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ContentDeleteByEntitlementIdQuery extends SharedSQLiteStatement {
    public ContentDeleteByEntitlementIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM entitlementContent WHERE entitlementId = ?";
    }
}
