/*
 * Binds the visit date to the DAO's shared update statement as argument 1, and the channel id as
 * argument 2 (SQL NULL when the id is null). It runs the statement once inside a database
 * transaction and returns Unit.
 */
package ellazo;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MarkEventVisitedCallable implements Callable {
    public final RssChannelDao dao;
    public final long visitDate;
    public final String channelId;

    public MarkEventVisitedCallable(RssChannelDao dao, long visitDate, String channelId) {
        this.dao = dao;
        this.visitDate = visitDate;
        this.channelId = channelId;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement statement = this.dao.updateEventVisitDateStatement;
        SupportSQLiteStatement stmt = statement.acquire();
        stmt.bindLong(1, this.visitDate);
        if (this.channelId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, this.channelId);
        }
        // The transaction is opened only after binding. Because endTransaction sits in finally, a
        // throwing executeUpdateDelete leaves the transaction unmarked and it rolls back; the
        // acquired statement is then released to the DAO for reuse.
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
