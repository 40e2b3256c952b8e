/*
 * Reads and writes work names in the WorkName table. insertName writes one row inside a
 * transaction through a WorkNameInsertAdapter, whose INSERT OR IGNORE skips a conflicting row.
 * getNamesForWorkSpec lists the names stored for one work spec id.
 */
package ellazo;

import androidx.room.Database;
import android.database.Cursor;

import androidx.work.impl.model.WorkName;

import java.util.ArrayList;

public final class WorkNameDaoImpl implements WorkNameDao {
    public final Database database;
    public final WorkNameInsertAdapter insertAdapter;

    public WorkNameDaoImpl(Database database) {
        this.database = database;
        this.insertAdapter = new WorkNameInsertAdapter(database);
    }

    @Override
    public final void insertName(WorkName workName) {
        this.database.assertNotSuspendingTransaction();
        // The insert commits only if insertAdapter.insert returns normally. An exception skips
        // setTransactionSuccessful, so endTransaction does not commit.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(workName);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList getNamesForWorkSpec(String str) {
        AboQuery query = AboQuery.acquire(1, "SELECT name FROM workname WHERE work_spec_id=?");
        if (str == null) {
            // A null id binds SQL NULL, and work_spec_id=NULL is never true, so the result is then
            // an empty list.
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = QueryHelper.query(this.database, query, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column 0 is name, the only column selected, and a NULL name becomes a null
                // entry.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even if reading throws.
            cursor.close();
            query.release();
        }
    }
}
