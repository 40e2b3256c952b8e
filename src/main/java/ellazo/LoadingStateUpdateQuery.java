/*
 * Holds a reusable SQL update that sets loadingState, bound first, on the entitlementMeta row
 * whose id is bound second.
 */
package ellazo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LoadingStateUpdateQuery extends SharedSQLiteStatement {
    public LoadingStateUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE entitlementMeta SET loadingState=? WHERE id = ?";
    }
}
