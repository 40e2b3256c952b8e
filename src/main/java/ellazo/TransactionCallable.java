/*
 * Runs the DAO's shared delete statement inside one database transaction and returns Unit.
 */
package ellazo;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TransactionCallable implements Callable {
    public final RssChannelDao db;
    public TransactionCallable( RssChannelDao db) {
        this.db = db;
    }
    @Override
    public final Object call() {
            RssChannelDao dao = db;
            SharedSQLiteStatement stmtSimpleQuery = dao.deleteAllEventsStatement;
            final SupportSQLiteStatement stmt = stmtSimpleQuery.acquire();
            dao.database.beginTransaction();
            try {
            stmt.executeUpdateDelete();
            db.database.setTransactionSuccessful();

                return Unit.INSTANCE;
            } finally {
                db.database.endTransaction();
                stmtSimpleQuery.release(stmt);
            }
    }
}
