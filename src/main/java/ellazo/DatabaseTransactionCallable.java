/*
 * Clears the meta rows of an entitlement DAO. A shared delete statement is acquired, run inside a
 * database transaction, and Unit is returned.
 */
package ellazo;

import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;

public final class DatabaseTransactionCallable implements Callable {
    public final EntitlementDao_Impl owner;

    public DatabaseTransactionCallable(EntitlementDao_Impl owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        EntitlementDao_Impl owner = this.owner;
        SharedUpdateStatement deleteAllMetaQuery = owner.deleteAllMetaQuery;
        SqlStatement statement = deleteAllMetaQuery.acquire();
        RoomDatabase database = owner.database;
        // runs the delete statement inside a transaction and hands the statement back afterwards
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Reached only when the delete returns normally; if it throws, the transaction is not
            // marked and endTransaction rolls it back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            // The release sits in finally, so the statement goes back to its shared holder even
            // when the delete fails.
            deleteAllMetaQuery.release(statement);
        }
    }
}
