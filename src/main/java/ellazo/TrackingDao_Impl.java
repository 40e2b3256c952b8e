/*
 * Room data access for tracking events. track writes one event through the insert adapter inside a
 * transaction, and getTrackedEvents reads every stored event back, newest first, rebuilding each
 * event from its columns.
 */
package ellazo;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import de.talnolor.data.Timestamp;
import de.talnolor.data.tracking.TrackingEvent;

import java.util.ArrayList;

public final class TrackingDao_Impl implements TrackingDao {
    public final RoomDatabase database;
    public final TrackingEventInsertAdapter insertAdapter;

    public TrackingDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new TrackingEventInsertAdapter(roomDatabase);
    }

    @Override
    public final void track(TrackingEvent trackingEvent) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(trackingEvent);
            // Marking success before endTransaction commits the insert; if insert throws, this
            // step is skipped and endTransaction rolls the transaction back.
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final ArrayList getTrackedEvents() {
        String parameter;
        Long timestampMillis;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tracking_event ORDER BY timestamp DESC", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            // Columns are looked up by name, so the code does not depend on the column order of
            // SELECT *; a missing column throws.
            int trackingKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trackingKey");
            int parameterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parameter");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // The list is presized to the row count; an empty table gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String trackingKey = cursor.isNull(trackingKeyIndex) ? null : cursor.getString(trackingKeyIndex);
                if (cursor.isNull(parameterIndex)) {
                    parameter = null;
                } else {
                    parameter = cursor.getString(parameterIndex);
                }
                if (cursor.isNull(timestampIndex)) {
                    timestampMillis = null;
                } else {
                    timestampMillis = Long.valueOf(cursor.getLong(timestampIndex));
                }
                // A NULL timestamp column stays null rather than becoming epoch zero; otherwise
                // the stored milliseconds are wrapped back into a Timestamp, the inverse of
                // toEpochMillis in the insert adapter.
                Timestamp myCalendarFromTimestamp = timestampMillis == null ? null : new Timestamp(timestampMillis);
                TrackingEvent trackingEvent = new TrackingEvent(trackingKey, parameter, myCalendarFromTimestamp);
                // The id is read without a null check, so it relies on the column always holding a
                // value, which the insert's generated id provides.
                trackingEvent.setId(cursor.getInt(idIndex));
                arrayList.add(trackingEvent);
            }
            cursor.close();
            query.release();
            return arrayList;
        } catch (Throwable th) {
            // The cursor is also closed and the query returned to Room's pool on the failure path,
            // and then the original error is rethrown.
            cursor.close();
            query.release();
            throw th;
        }
    }
}
