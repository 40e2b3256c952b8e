/*
 * Loads connection push subscriptions, with their push events, from the query inside one database
 * transaction. A first pass over the cursor puts each row's id into a map of empty lists, and
 * loadPushEventsInto then fills those lists. A second pass turns each row into a ConnectionPushAbo
 * paired with its events. The transaction is marked successful only after every row is read.
 */
package ellazo;

import androidx.room.Database;
import android.database.Cursor;

import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.PushEvent;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PushAboLoader implements Callable {
    public final PushAboDao database;
    /**
     * The query is released only in finalize, not at the end of call.
     */
    public final AboQuery query;

    public PushAboLoader(PushAboDao database, AboQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        PushAboDao aboDao = this.database;
        Database database = aboDao.database;
        // Both passes and the event load run inside this transaction. If anything throws,
        // endTransaction runs without the success mark, so nothing is committed.
        database.beginTransaction();
        try {
            Cursor cursor = QueryHelper.query(database, this.query, true);
            try {
                int navigationAbo; // boolean
                int noSound;
                int connectionIndex = CoroutineUtils.columnIndexOrThrow(cursor, "connection");
                int reqParamsIndex = CoroutineUtils.columnIndexOrThrow(cursor, "reqParams");
                int idIndex = CoroutineUtils.columnIndexOrThrow(cursor, "id");
                int checksumIndex = CoroutineUtils.columnIndexOrThrow(cursor, "checksum");
                int checksumAnyDayIndex = CoroutineUtils.columnIndexOrThrow(cursor, "checksumAnyDay");
                int isNavigationAboIndex = CoroutineUtils.columnIndexOrThrow(cursor, "isNavigationAbo");
                int statusIndex = CoroutineUtils.columnIndexOrThrow(cursor, "status");
                int selectedWeekdaysIndex = CoroutineUtils.columnIndexOrThrow(cursor, "selectedWeekdays");
                int partDescriptionIndex = CoroutineUtils.columnIndexOrThrow(cursor, "partDescription");
                int monitorFlagsIndex = CoroutineUtils.columnIndexOrThrow(cursor, "monitorFlags");
                int endDateIndex = CoroutineUtils.columnIndexOrThrow(cursor, "endDate");
                int subscribedChannelIdsIndex = CoroutineUtils.columnIndexOrThrow(cursor, "subscribedChannelIds");
                int noSoundIndex = CoroutineUtils.columnIndexOrThrow(cursor, "noSound");
                int pauseLimitIndex = CoroutineUtils.columnIndexOrThrow(cursor, "pauseLimit");
                int notifyDepartureWithoutRTMinIndex = CoroutineUtils.columnIndexOrThrow(cursor, "notifyDepartureWithoutRTMin");
                int notifyLeadTimeIndex = CoroutineUtils.columnIndexOrThrow(cursor, "notifyLeadTime");
                int notifyInitialDelayIndex = CoroutineUtils.columnIndexOrThrow(cursor, "notifyInitialDelay");
                // The map is keyed by subscription id, so rows that share an id share one events
                // list.
                CompactMap<String, ArrayList<PushEvent>> eventsById = new CompactMap<>();
                while (cursor.moveToNext()) {
                    String id = cursor.getString(idIndex);
                    // An empty list is added only for ids not yet present, so a duplicate id keeps
                    // its existing list.
                    if (((ArrayList) eventsById.getOrDefault(id, null)) == null) {
                        eventsById.put(id, new ArrayList(0));
                    }
                }
                // Rewinds to before the first row, so the second loop's moveToNext starts again at
                // the first row.
                cursor.moveToPosition(-1);
                // Receives the map after the first pass has put in an entry for every row's id.
                aboDao.loadPushEventsInto(eventsById);
                // Sized to the row count, since each row yields exactly one result.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Nullable text columns are checked with isNull first, so an SQL NULL becomes
                    // a Java null.
                    String connectionString = cursor.isNull(connectionIndex) ? null : cursor.getString(connectionIndex);
                    String reqParamsString = cursor.isNull(reqParamsIndex) ? null : cursor.getString(reqParamsIndex);
                    Connection connectionFromString = ConnectionConverters.connectionFromString(connectionString);
                    RequestParams2 connectionRequestParamsFromString = ConnectionConverters.connectionRequestParamsFromString(reqParamsString);
                    ConnectionPushAbo connectionPushAbo = new ConnectionPushAbo(connectionFromString, connectionRequestParamsFromString);
                    connectionPushAbo.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                    String checksum = cursor.isNull(checksumIndex) ? null : cursor.getString(checksumIndex);
                    connectionPushAbo.setChecksum(checksum);
                    String checksumAnyDay = cursor.isNull(checksumAnyDayIndex) ? null : cursor.getString(checksumAnyDayIndex);
                    connectionPushAbo.setChecksumAnyDay(checksumAnyDay);
                    // Any non-zero stored value counts as true: 1 or 2 gives true and 0 gives
                    // false. noSound below follows the same rule.
                    if (cursor.getInt(isNavigationAboIndex) != 0) {
                        navigationAbo = 1;
                    } else {
                        navigationAbo = 0;
                    }
                    connectionPushAbo.setNavigationAbo(navigationAbo != 0);
                    String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                    connectionPushAbo.setStatus(AboConverters.statusFromString(status));
                    String selectedWeekdays = cursor.isNull(selectedWeekdaysIndex) ? null : cursor.getString(selectedWeekdaysIndex);
                    connectionPushAbo.setSelectedWeekdays(AboConverters.weekdaysFromString(selectedWeekdays));
                    String partDescription = cursor.isNull(partDescriptionIndex) ? null : cursor.getString(partDescriptionIndex);
                    connectionPushAbo.setPartDescription(partDescription);
                    String monitorFlags = cursor.isNull(monitorFlagsIndex) ? null : cursor.getString(monitorFlagsIndex);
                    connectionPushAbo.setMonitorFlags(AboConverters.stringListFromString(monitorFlags));
                    // Timestamps stay null when the column is NULL, and that null is passed on to
                    // the calendar converter.
                    Long endDate = cursor.isNull(endDateIndex) ? null : Long.valueOf(cursor.getLong(endDateIndex));
                    connectionPushAbo.setEndDate(ConnectionConverters.myCalendarFromTimestamp(endDate));
                    String subscribedChannelIds = cursor.isNull(subscribedChannelIdsIndex) ? null : cursor.getString(subscribedChannelIdsIndex);
                    connectionPushAbo.setSubscribedChannelIds(AboConverters.stringListFromString(subscribedChannelIds));
                    if (cursor.getInt(noSoundIndex) != 0) {
                        noSound = 1;
                    } else {
                        noSound = 0;
                    }
                    connectionPushAbo.setNoSound(noSound != 0);
                    Long pauseLimit = cursor.isNull(pauseLimitIndex) ? null : Long.valueOf(cursor.getLong(pauseLimitIndex));
                    connectionPushAbo.setPauseLimit(ConnectionConverters.myCalendarFromTimestamp(pauseLimit));
                    // These three integer columns are read with getInt and have no null check.
                    connectionPushAbo.setNotifyDepartureWithoutRTMin(cursor.getInt(notifyDepartureWithoutRTMinIndex));
                    connectionPushAbo.setNotifyLeadTime(cursor.getInt(notifyLeadTimeIndex));
                    connectionPushAbo.setNotifyInitialDelay(cursor.getInt(notifyInitialDelayIndex));
                    // Looks up this row's events by its id. If the map has no entry, the fallback
                    // below supplies an empty list, so every result carries a non-null list.
                    ArrayList events = (ArrayList) eventsById.getOrDefault(cursor.getString(idIndex), null);
                    if (events == null) {
                        events = new ArrayList(0);
                    }
                    arrayList.add(new ConnectionPushAboWithEvents(connectionPushAbo, events));
                }
                // Reached only after every row is built; an exception in either pass skips it.
                database.setTransactionSuccessful();
                return arrayList;
            } finally {
                // The cursor is closed here, before the outer finally ends the transaction.
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Frees the query only when the loader is garbage-collected.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
