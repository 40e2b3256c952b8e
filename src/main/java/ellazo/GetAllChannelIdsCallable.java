package ellazo;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads the ids of all stored channels, in list order.
 */
public final class GetAllChannelIdsCallable implements Callable {
    public final RssChannelDao dao;

    public GetAllChannelIdsCallable(RssChannelDao dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        return readIds(this.dao, RoomSQLiteQuery.acquire("SELECT id FROM channel ORDER BY listPosition", 0));
    }

    /** Returns the first column of every row of the query, which is released afterwards. */
    public static ArrayList<String> readIds(RssChannelDao dao, RoomSQLiteQuery query) {
        Cursor cursor = DBUtil.query(dao.database, query, false);
        try {
            ArrayList<String> ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
            return ids;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
