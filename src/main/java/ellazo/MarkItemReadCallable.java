/*
 * Binds the read date to the DAO's shared item update statement as argument 1, and the item id as
 * argument 2, using bindNull when the id is null. It executes the update in a transaction and
 * returns Unit.
 */
package ellazo;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MarkItemReadCallable implements Callable {
    public final RssChannelDao dao;
    public final long readDate;
    public final String itemId;

    public MarkItemReadCallable(RssChannelDao dao, long readDate, String itemId) {
        this.dao = dao;
        this.readDate = readDate;
        this.itemId = itemId;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement statement = this.dao.updateItemReadDateStatement;
        SupportSQLiteStatement stmt = statement.acquire();
        stmt.bindLong(1, this.readDate);
        if (this.itemId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, this.itemId);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so endTransaction
        // rolls back. The finally block also hands the acquired statement back to the DAO after
        // each call.
        this.dao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            statement.release(stmt);
        }
    }
}
