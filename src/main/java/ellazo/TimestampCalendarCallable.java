/*
 * Runs a Room query on the dao's database and turns the first column of the first row into a
 * calendar through ConnectionConverters.myCalendarFromTimestamp. When there are no rows, the
 * result is null and the converter is not called; a row whose column is SQL NULL passes null to
 * the converter.
 */
package ellazo;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.concurrent.Callable;

public final class TimestampCalendarCallable implements Callable {
    public final PushAboDao dao;
    public final RoomSQLiteQuery query;

    public TimestampCalendarCallable(PushAboDao pushAboDao, RoomSQLiteQuery aboQuery) {
        this.dao = pushAboDao;
        this.query = aboQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object calendar;
        Long timestamp = null;
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            if (cursor.moveToFirst()) {
                Long value = cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
                if (value != null) {
                    timestamp = value;
                }
                calendar = ConnectionConverters.myCalendarFromTimestamp(timestamp);
            } else {
                calendar = null;
            }
            return calendar;
        } finally {
            // Runs on every exit, including when the converter throws, so the cursor is closed and
            // the query released each time.
            cursor.close();
            this.query.release();
        }
    }
}
