/*
 * Loads connection push subscriptions and their push events from a Room database inside one
 * transaction. call runs the stored query and makes a first pass over the cursor, keying an empty
 * event list by each row's id. It hands that map to the DAO's loadPushEvents, then makes a second
 * pass over the same cursor. That pass builds one ConnectionPushAbo per row and pairs it with the
 * list stored under the row's id. The query object lives as long as the loader and is released
 * when the loader is finalized.
 */
package ellazo;

import androidx.room.RoomDatabase;
import android.database.Cursor;

import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.PushEvent;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ConnectionPushAboLoader implements Callable {
    public final PushAboDao dao;
    public final DatabaseQuery query;

    public ConnectionPushAboLoader(PushAboDao pushAboDao, DatabaseQuery query) {
        this.dao = pushAboDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        PushAboDao pushAboDao = this.dao;
        RoomDatabase database = pushAboDao.database;
        // The transaction covers both cursor passes and the event load, so all reads see one
        // database state. endTransaction in the outer finally commits only if
        // setTransactionSuccessful was reached.
        database.beginTransaction();
        try {
            Cursor cursor = QueryUtils.query(database, this.query, true);
            try {
                // Column positions are looked up once by name, so every row read below uses a
                // fixed index.
                int connectionIndex = CursorUtils.columnIndex(cursor, "connection");
                int reqParamsIndex = CursorUtils.columnIndex(cursor, "reqParams");
                int idIndex = CursorUtils.columnIndex(cursor, "id");
                int checksumIndex = CursorUtils.columnIndex(cursor, "checksum");
                int checksumAnyDayIndex = CursorUtils.columnIndex(cursor, "checksumAnyDay");
                int navigationAboIndex = CursorUtils.columnIndex(cursor, "isNavigationAbo");
                int statusIndex = CursorUtils.columnIndex(cursor, "status");
                int selectedWeekdaysIndex = CursorUtils.columnIndex(cursor, "selectedWeekdays");
                int partDescriptionIndex = CursorUtils.columnIndex(cursor, "partDescription");
                int monitorFlagsIndex = CursorUtils.columnIndex(cursor, "monitorFlags");
                int endDateIndex = CursorUtils.columnIndex(cursor, "endDate");
                int subscribedChannelIdsIndex = CursorUtils.columnIndex(cursor, "subscribedChannelIds");
                int noSoundIndex = CursorUtils.columnIndex(cursor, "noSound");
                int pauseLimitIndex = CursorUtils.columnIndex(cursor, "pauseLimit");
                int notifyDepartureWithoutRTMinIndex = CursorUtils.columnIndex(cursor, "notifyDepartureWithoutRTMin");
                int notifyLeadTimeIndex = CursorUtils.columnIndex(cursor, "notifyLeadTime");
                int notifyInitialDelayIndex = CursorUtils.columnIndex(cursor, "notifyInitialDelay");
                final ArrayBackedMap<String, ArrayList<PushEvent>> arrayMap = new ArrayBackedMap<>();
                // In the first pass each distinct id gets one list, and a repeated id keeps its
                // existing list. Rows that share an id therefore share the same list object later.
                while (cursor.moveToNext()) {
                    String string = cursor.getString(idIndex);
                    if (arrayMap.getOrDefault(string, null) == null) {
                        arrayMap.put(string, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second loop's moveToNext starts again at
                // row 0; without it that loop would see no rows.
                cursor.moveToPosition(-1);
                pushAboDao.loadPushEvents(arrayMap);
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Each nullable column is checked with isNull, and a null column is passed to
                    // the converter as null instead of being read as a value.
                    Connection connectionFromString = ConnectionConverters.connectionFromString(cursor.isNull(connectionIndex) ? null : cursor.getString(connectionIndex));
                    ConnectionPushAbo connectionPushAbo = new ConnectionPushAbo(connectionFromString, ConnectionConverters.connectionRequestParamsFromString(cursor.isNull(reqParamsIndex) ? null : cursor.getString(reqParamsIndex)));
                    connectionPushAbo.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                    connectionPushAbo.setChecksum(cursor.isNull(checksumIndex) ? null : cursor.getString(checksumIndex));
                    connectionPushAbo.setChecksumAnyDay(cursor.isNull(checksumAnyDayIndex) ? null : cursor.getString(checksumAnyDayIndex));
                    // Boolean columns are read as integers, where any nonzero value means true.
                    connectionPushAbo.setNavigationAbo(cursor.getInt(navigationAboIndex) != 0);
                    connectionPushAbo.setStatus(AboConverters.statusFromString(cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex)));
                    connectionPushAbo.setSelectedWeekdays(AboConverters.weekdaysFromString(cursor.isNull(selectedWeekdaysIndex) ? null : cursor.getString(selectedWeekdaysIndex)));
                    connectionPushAbo.setPartDescription(cursor.isNull(partDescriptionIndex) ? null : cursor.getString(partDescriptionIndex));
                    connectionPushAbo.setMonitorFlags(AboConverters.stringListFromString(cursor.isNull(monitorFlagsIndex) ? null : cursor.getString(monitorFlagsIndex)));
                    connectionPushAbo.setEndDate(ConnectionConverters.myCalendarFromTimestamp(cursor.isNull(endDateIndex) ? null : Long.valueOf(cursor.getLong(endDateIndex))));
                    connectionPushAbo.setSubscribedChannelIds(AboConverters.stringListFromString(cursor.isNull(subscribedChannelIdsIndex) ? null : cursor.getString(subscribedChannelIdsIndex)));
                    connectionPushAbo.setNoSound(cursor.getInt(noSoundIndex) != 0);
                    connectionPushAbo.setPauseLimit(ConnectionConverters.myCalendarFromTimestamp(cursor.isNull(pauseLimitIndex) ? null : Long.valueOf(cursor.getLong(pauseLimitIndex))));
                    connectionPushAbo.setNotifyDepartureWithoutRTMin(cursor.getInt(notifyDepartureWithoutRTMinIndex));
                    connectionPushAbo.setNotifyLeadTime(cursor.getInt(notifyLeadTimeIndex));
                    connectionPushAbo.setNotifyInitialDelay(cursor.getInt(notifyInitialDelayIndex));
                    // Events are found by the row's id. If nothing is stored under that id, an
                    // empty list is used, so each result carries a non-null list.
                    ArrayList arrayList2 = arrayMap.getOrDefault(cursor.getString(idIndex), null);
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList();
                    }
                    arrayList.add(new ConnectionPushAboWithEvents(connectionPushAbo, arrayList2));
                }
                // Reached only after every row was built. An exception before this leaves the
                // transaction unmarked, so endTransaction rolls it back.
                database.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Releases the query when the loader is garbage collected, so the query lives as long as
        // this object rather than a single call.
        this.query.release();
    }
}
