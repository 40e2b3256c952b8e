package ellazo;

import java.util.concurrent.Callable;

/**
 * Runs the DAO's delete-all-events statement inside one database transaction and returns Unit.
 */
public final class TransactionCallable implements Callable {
    public final RssChannelDao db;
    public TransactionCallable( RssChannelDao db) {
        this.db = db;
    }
    @Override
    public final Object call() {
            RssChannelDao dao = db;
            SharedUpdateStatement stmtSimpleQuery = dao.deleteAllEventsStatement;
            final TimeValueSource stmt = stmtSimpleQuery.acquire();
            dao.database.beginTransaction();
            try {
            stmt.getIndex();
            db.database.setTransactionSuccessful();

                return Unit.INSTANCE;
            } finally {
                db.database.endTransaction();
                stmtSimpleQuery.release(stmt);
            }
    }
}
