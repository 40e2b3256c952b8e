package ellazo;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Answers a SELECT EXISTS query: true when its first column is non-zero. The query is released
 * when the observing flow lets go of this callable.
 */
public final class HasChannelsCallable implements Callable {
    public final RssChannelDao dao;
    public final RoomSQLiteQuery query;

    public HasChannelsCallable(RssChannelDao dao, RoomSQLiteQuery query) {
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
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
