/*
 * Finds the stored channel with a given pushId for Room to run as a callable, returning the mapped
 * row or null when none matches.
 */
package ellazo;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class GetChannelByPushIdCallable implements Callable {
    public final RssChannelDao dao;
    public final String pushId;

    public GetChannelByPushIdCallable(RssChannelDao dao, String pushId) {
        this.dao = dao;
        this.pushId = pushId;
    }

    @Override
    public final Object call() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM channel WHERE pushId = ? LIMIT 1", 1);
        // A null pushId is bound as SQL NULL, and because pushId = NULL is never true in SQL, the
        // call then returns null.
        if (this.pushId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, this.pushId);
        }
        Cursor cursor = DBUtil.query(this.dao.database, query, false);
        try {
            // The finally block closes the cursor and releases the query even when reading the row
            // throws.
            return cursor.moveToFirst() ? RssChannelDao.readChannel(cursor) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
