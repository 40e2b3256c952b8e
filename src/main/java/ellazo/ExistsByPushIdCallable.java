package ellazo;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Answers a SELECT EXISTS query once: true when its first column is non-zero; then releases the
 * query.
 */
public final class ExistsByPushIdCallable implements Callable {
    public final RssChannelDao dao;
    public final RoomSQLiteQuery query;

    public ExistsByPushIdCallable(RssChannelDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            this.query.release();
        }
    }
}
