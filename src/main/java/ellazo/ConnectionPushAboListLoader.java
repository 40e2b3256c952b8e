/*
 * Runs a Room query for push subscriptions and maps each cursor row into a ConnectionPushAbo.
 * Column indexes are resolved once by name. Stored strings and timestamps are then decoded through
 * ConnectionConverters and AboConverters. The cursor and the query are both released when the call
 * ends, whether it succeeds or fails.
 */
package ellazo;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import android.database.Cursor;

import de.talnolor.data.ConnectionPushAbo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ConnectionPushAboListLoader implements Callable {
    /**
     * The DAO is used only for its database field, which supplies the RoomDatabase the query runs
     * against.
     */
    public final PushAboDao aboDatabase;
    /**
     * This query is released in the finally block when call returns.
     */
    public final RoomSQLiteQuery aboQuery;

    public ConnectionPushAboListLoader(PushAboDao aboDatabase, RoomSQLiteQuery aboQuery) {
        this.aboDatabase = aboDatabase;
        this.aboQuery = aboQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.aboDatabase.database;
        RoomSQLiteQuery roomQuery = this.aboQuery;
        // Passing false means the cursor is not first copied into memory.
        Cursor query = DBUtil.query(roomDatabase, roomQuery, false);
        try {
            // Indexes are resolved once before the loop. A missing column throws here, and the
            // finally block still closes the cursor.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "connection");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "reqParams");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "checksum");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "checksumAnyDay");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "isNavigationAbo");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "selectedWeekdays");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "partDescription");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "monitorFlags");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "endDate");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "subscribedChannelIds");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "noSound");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "pauseLimit");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "notifyDepartureWithoutRTMin");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "notifyLeadTime");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "notifyInitialDelay");
            // The list is sized to the row count up front.
            ArrayList arrayList2 = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // The connection and request params are decoded from their stored strings. A null
                // column passes null to the converter.
                Connection connectionFromString = ConnectionConverters.connectionFromString(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow));
                RequestParams2 connectionRequestParamsFromString = ConnectionConverters.connectionRequestParamsFromString(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                // Only the connection and the params go through the constructor; all other columns
                // are applied with setters.
                ConnectionPushAbo connectionPushAbo = new ConnectionPushAbo(connectionFromString, connectionRequestParamsFromString);
                connectionPushAbo.setId(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                connectionPushAbo.setChecksum(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                connectionPushAbo.setChecksumAnyDay(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                // Boolean columns are stored as integers, and any nonzero value counts as true; 1
                // gives true and 0 gives false.
                connectionPushAbo.setNavigationAbo(query.getInt(columnIndexOrThrow6) != 0);
                connectionPushAbo.setStatus(AboConverters.statusFromString(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7)));
                connectionPushAbo.setSelectedWeekdays(AboConverters.weekdaysFromString(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8)));
                connectionPushAbo.setPartDescription(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                connectionPushAbo.setMonitorFlags(AboConverters.stringListFromString(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10)));
                // A timestamp is boxed as a Long only when the column is not null; otherwise null
                // reaches the calendar converter.
                connectionPushAbo.setEndDate(ConnectionConverters.myCalendarFromTimestamp(query.isNull(columnIndexOrThrow11) ? null : Long.valueOf(query.getLong(columnIndexOrThrow11))));
                connectionPushAbo.setSubscribedChannelIds(AboConverters.stringListFromString(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)));
                connectionPushAbo.setNoSound(query.getInt(columnIndexOrThrow13) != 0);
                connectionPushAbo.setPauseLimit(ConnectionConverters.myCalendarFromTimestamp(query.isNull(columnIndexOrThrow14) ? null : Long.valueOf(query.getLong(columnIndexOrThrow14))));
                // The three notify columns are read with getInt without a null check.
                connectionPushAbo.setNotifyDepartureWithoutRTMin(query.getInt(columnIndexOrThrow15));
                connectionPushAbo.setNotifyLeadTime(query.getInt(columnIndexOrThrow16));
                connectionPushAbo.setNotifyInitialDelay(query.getInt(columnIndexOrThrow17));
                arrayList2.add(connectionPushAbo);
            }
            return arrayList2;
        } finally {
            // Closing the cursor before releasing the query happens even if a converter throws
            // mid-loop.
            query.close();
            roomQuery.release();
        }
    }
}
