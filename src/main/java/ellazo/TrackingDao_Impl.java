package ellazo;

import androidx.room.Database;
import android.database.Cursor;

import de.talnolor.data.Timestamp;
import de.talnolor.data.tracking.TrackingEvent;

import java.util.ArrayList;

public final class TrackingDao_Impl implements TrackingDao {
    public final Database database;
    public final TrackingEventInsertAdapter insertAdapter;

    public TrackingDao_Impl(Database roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new TrackingEventInsertAdapter(roomDatabase);
    }

    @Override
    public final void track(TrackingEvent trackingEvent) {
        // The insert runs in a transaction; endTransaction in finally rolls it back unless
        // setTransactionSuccessful was reached, so a failed insert leaves no partial row.
        Database roomDatabase = this.database;
        roomDatabase.checkAccess();
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(trackingEvent);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final ArrayList getTrackedEvents() {
        String parameter;
        Long timestampMillis;
        // Newest events come first because rows are sorted by timestamp descending.
        AboQuery query = AboQuery.acquire(0, "SELECT * FROM tracking_event ORDER BY timestamp DESC");
        Database roomDatabase = this.database;
        roomDatabase.checkAccess();
        Cursor cursor = QueryUtils.query(roomDatabase, query, false);
        try {
            int trackingKeyIndex = CoroutineUtils.columnIndexOf(cursor, "trackingKey");
            int parameterIndex = CoroutineUtils.columnIndexOf(cursor, "parameter");
            int timestampIndex = CoroutineUtils.columnIndexOf(cursor, "timestamp");
            int idIndex = CoroutineUtils.columnIndexOf(cursor, "id");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // An empty table yields an empty list, never null.
            while (cursor.moveToNext()) {
                String trackingKey = cursor.isNull(trackingKeyIndex) ? null : cursor.getString(trackingKeyIndex);
                if (cursor.isNull(parameterIndex)) {
                    parameter = null;
                } else {
                    parameter = cursor.getString(parameterIndex);
                }
                // A NULL timestamp column is passed on as null to the converter rather than read
                // as 0.
                if (cursor.isNull(timestampIndex)) {
                    timestampMillis = null;
                } else {
                    timestampMillis = Long.valueOf(cursor.getLong(timestampIndex));
                }
                Timestamp myCalendarFromTimestamp = ConnectionConverters.myCalendarFromTimestamp(timestampMillis);
                TrackingEvent trackingEvent = new TrackingEvent(trackingKey, parameter, myCalendarFromTimestamp);
                // The id column is read without a null check, so every row is expected to carry an
                // id.
                trackingEvent.setId(cursor.getInt(idIndex));
                arrayList.add(trackingEvent);
            }
            // Cursor and query are released on both the normal and the exception path; each must
            // be released exactly once.
            cursor.close();
            query.release();
            return arrayList;
        } catch (Throwable th) {
            cursor.close();
            query.release();
            throw th;
        }
    }
}
