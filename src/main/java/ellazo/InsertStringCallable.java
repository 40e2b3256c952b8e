/*
 * Binds the given value to the DAO's shared deleteContentQuery statement and runs it in a
 * transaction, returning Unit. The statement is acquired, bound at index 1, executed with
 * executeUpdateDelete and released, so it can be acquired again later.
 */
package ellazo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertStringCallable implements Callable<Unit> {

    public final EntitlementDao_Impl owner;
    public final String val$value;

    public InsertStringCallable(EntitlementDao_Impl dao, String value) {
        this.owner = dao;
        this.val$value = value;
    }

    @Override
    public final Unit call() {
        EntitlementDao_Impl dao = owner;
        SharedSQLiteStatement stmtDelete = dao.deleteContentQuery;
        SupportSQLiteStatement deleteStmt = stmtDelete.acquire();
        String value = val$value;
        // A null value is bound as SQL NULL instead of being passed to bindString.
        if (value == null) {
            deleteStmt.bindNull(1);
        } else {
            deleteStmt.bindString(1, value);
        }
        RoomDatabase db = dao.database;
        db.beginTransaction();
        try {
            deleteStmt.executeUpdateDelete();
            // The transaction is marked successful only when the update returns normally, so an
            // exception makes endTransaction roll it back.
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The finally block ends the transaction and releases the statement on both success
            // and failure.
            db.endTransaction();
            stmtDelete.release(deleteStmt);
        }
    }

}
