/*
 * Loads interval push subscriptions together with their push events in one database transaction.
 * call() reads the query's cursor twice. The first pass collects each distinct id as a key mapped
 * to an empty list, and the DAO's batch event loader is then given that map. After a rewind, the
 * second pass builds an IntervalPushAbo from each row and pairs it with its event list. The query
 * is released only when the loader is finalized.
 */
package ellazo;

import android.database.Cursor;

import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.PushEvent;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class IntervalPushAboLoader implements Callable<Object> {
    /**
     * Supplies both the connection, through its database field, and the batch event loading.
     */
    public final PushAboDao database;
    public final AboQuery query;

    public IntervalPushAboLoader(PushAboDao database, AboQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public Object call() {
        // The transaction covers both cursor passes and the event batch load.
        AppDatabase connection = this.database.database;
        connection.beginTransaction();
        try {
            Cursor cursor = DbUtils.query(connection, query, true);
            try {
                int reqParamsIndex = CursorUtils.getColumnIndex(cursor, "reqParams");
                int idIndex = CursorUtils.getColumnIndex(cursor, "id");
                int statusIndex = CursorUtils.getColumnIndex(cursor, "status");
                int selectedWeekdaysIndex = CursorUtils.getColumnIndex(cursor, "selectedWeekdays");
                int partDescriptionIndex = CursorUtils.getColumnIndex(cursor, "partDescription");
                int monitorFlagsIndex = CursorUtils.getColumnIndex(cursor, "monitorFlags");
                int endDateIndex = CursorUtils.getColumnIndex(cursor, "endDate");
                int subscribedChannelIdsIndex = CursorUtils.getColumnIndex(cursor, "subscribedChannelIds");
                int noSoundIndex = CursorUtils.getColumnIndex(cursor, "noSound");
                int pauseLimitIndex = CursorUtils.getColumnIndex(cursor, "pauseLimit");
                int notifyDepartureWithoutRTMinIndex = CursorUtils.getColumnIndex(cursor, "notifyDepartureWithoutRTMin");
                int notifyLeadTimeIndex = CursorUtils.getColumnIndex(cursor, "notifyLeadTime");
                int notifyInitialDelayIndex = CursorUtils.getColumnIndex(cursor, "notifyInitialDelay");
                // First pass collects the abo ids so their push events can be loaded in one batch.
                IndexedMap<String, ArrayList<PushEvent>> eventsByAbo = new IndexedMap<>();
                // Duplicate ids keep a single entry, because a new list is put only when none
                // exists yet.
                while (cursor.moveToNext()) {
                    String id = cursor.getString(idIndex);
                    ArrayList<PushEvent> list = eventsByAbo.getOrDefault(id, null);
                    if (list == null) {
                        eventsByAbo.put(id, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second loop starts again at row 0.
                // Without this step the cursor would stay past the last row and no abos would be
                // built.
                cursor.moveToPosition(-1);
                // Runs after every id is in the map and before any abo is built, so each abo can
                // pick up its loaded events.
                this.database.loadPushEventsByAbo(eventsByAbo);
                ArrayList<Object> abos = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Each nullable column is checked with isNull first, so SQL NULL reaches the
                    // converters and setters as a Java null.
                    RequestParams2 reqParams = ConnectionConverters.connectionRequestParamsFromString(cursor.isNull(reqParamsIndex) ? null : cursor.getString(reqParamsIndex));
                    IntervalPushAbo abo = new IntervalPushAbo(reqParams);
                    abo.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                    abo.setStatus(AboConverters.statusFromString(cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex)));
                    abo.setSelectedWeekdays(AboConverters.weekdaysFromString(cursor.isNull(selectedWeekdaysIndex) ? null : cursor.getString(selectedWeekdaysIndex)));
                    abo.setPartDescription(cursor.isNull(partDescriptionIndex) ? null : cursor.getString(partDescriptionIndex));
                    abo.setMonitorFlags(AboConverters.stringListFromString(cursor.isNull(monitorFlagsIndex) ? null : cursor.getString(monitorFlagsIndex)));
                    abo.setEndDate(ConnectionConverters.myCalendarFromTimestamp(cursor.isNull(endDateIndex) ? null : cursor.getLong(endDateIndex)));
                    abo.setSubscribedChannelIds(AboConverters.stringListFromString(cursor.isNull(subscribedChannelIdsIndex) ? null : cursor.getString(subscribedChannelIdsIndex)));
                    // Any nonzero stored integer counts as true, for example 1 gives true and 0
                    // gives false.
                    abo.setNoSound(cursor.getInt(noSoundIndex) != 0);
                    abo.setPauseLimit(ConnectionConverters.myCalendarFromTimestamp(cursor.isNull(pauseLimitIndex) ? null : cursor.getLong(pauseLimitIndex)));
                    abo.setNotifyDepartureWithoutRTMin(cursor.getInt(notifyDepartureWithoutRTMinIndex));
                    abo.setNotifyLeadTime(cursor.getInt(notifyLeadTimeIndex));
                    abo.setNotifyInitialDelay(cursor.getInt(notifyInitialDelayIndex));
                    // Looks up the events by the row's id. If there is no entry, a fresh empty
                    // list is used, so every result carries a non-null list.
                    ArrayList<PushEvent> events = eventsByAbo.getOrDefault(cursor.getString(idIndex), null);
                    if (events == null) {
                        events = new ArrayList<>();
                    }
                    abos.add(new IntervalAboWithEvents(abo, events));
                }
                // The transaction is marked successful only after every row is built. If an
                // exception occurs, this call is skipped and endTransaction rolls the work back.
                connection.setTransactionSuccessful();
                return abos;
            } finally {
                // The cursor is closed inside the transaction, before endTransaction runs in the
                // outer finally.
                cursor.close();
            }
        } finally {
            connection.endTransaction();
        }
    }

    /**
     * The query is released when the loader is garbage collected, not when call returns.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
