/*
 * Room query callable that reads one journey push subscription and its push events inside a
 * database transaction. A first pass over the cursor collects the id column values as keys of a
 * map of empty event lists. The DAO is then handed that map, and the first row is mapped into a
 * JourneyPushAbo paired with that row's events. The cursor is closed and the transaction ended
 * even when a step throws, and the query is released when the callable is finalized.
 */
package ellazo;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import android.database.Cursor;

import de.talnolor.data.Journey;
import de.talnolor.data.JourneyPushAbo;
import de.talnolor.data.PushEvent;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PushAboQueryCallable implements Callable {
    public final PushAboDao_Impl dao;
    public final AboQuery query;

    public PushAboQueryCallable(PushAboDao_Impl pushAboDao_Impl, AboQuery aboQuery) {
        this.dao = pushAboDao_Impl;
        this.query = aboQuery;
    }

    @Override
    public final Object call() {
        PushAboDao_Impl dao = this.dao;
        RoomDatabase database = dao.database;
        // A single transaction covers both the subscription query and the event loading in
        // loadPushEventsInto, so both read the same database state.
        database.beginTransaction();
        try {
            Cursor cursor = RoomDbUtils.query(database, this.query, true);
            try {
                // Column positions are resolved once, before either pass, so the per-row reads
                // below only use these indexes.
                int journeyIndex = CoroutineUtils.getColumnIndexOrThrow(cursor, "journey");
                int idIndex = CoroutineUtils.getColumnIndexOrThrow(cursor, "");
                int departureLocationIndex = CoroutineUtils.getColumnIndexOrThrow(cursor, "journeyDepartureLocation");
                int arrivalLocationIndex = CoroutineUtils.getColumnIndexOrThrow(cursor, "journeyArrivalLocation");
                int departureTimeIndex = CoroutineUtils.getColumnIndexOrThrow(cursor, "journeyDepartureTime");
                int arrivalTimeIndex = CoroutineUtils.getColumnIndexOrThrow(cursor, "journeyArrivalTime");
                int statusIndex = CoroutineUtils.getColumnIndexOrThrow(cursor, "status");
                int weekdaysIndex = CoroutineUtils.getColumnIndexOrThrow(cursor, "selectedWeekdays");
                int partDescriptionIndex = CoroutineUtils.getColumnIndexOrThrow(cursor, "partDescription");
                int monitorFlagsIndex = CoroutineUtils.getColumnIndexOrThrow(cursor, "monitorFlags");
                int endDateIndex = CoroutineUtils.getColumnIndexOrThrow(cursor, "endDate");
                int channelIdsIndex = CoroutineUtils.getColumnIndexOrThrow(cursor, "subscribedChannelIds");
                int noSoundIndex = CoroutineUtils.getColumnIndexOrThrow(cursor, "noSound");
                int pauseLimitIndex = CoroutineUtils.getColumnIndexOrThrow(cursor, "pauseLimit");
                int withoutRtMinIndex = CoroutineUtils.getColumnIndexOrThrow(cursor, "notifyDepartureWithoutRTMin");
                int leadTimeIndex = CoroutineUtils.getColumnIndexOrThrow(cursor, "notifyLeadTime");
                int initialDelayIndex = CoroutineUtils.getColumnIndexOrThrow(cursor, "notifyInitialDelay");
                ArrayMap<String, ArrayList<PushEvent>> eventsById = new ArrayMap<>();
                // First pass: one empty list is created per distinct id, so duplicate ids share a
                // single map entry.
                while (cursor.moveToNext()) {
                    String id = cursor.getString(idIndex);
                    if (eventsById.getOrDefault(id, null) == null) {
                        eventsById.put(id, new ArrayList<>());
                    }
                }
                // After the first pass the cursor sits past the last row; this moves it back to
                // the start position.
                cursor.moveToPosition(-1);
                // The DAO receives the keyed map, which is read back below by id to get the events
                // for the row.
                dao.loadPushEventsInto(eventsById);
                JourneyAboWithEvents result;
                // Only the first row is mapped; an empty result makes call return null instead of
                // an object.
                if (cursor.moveToFirst()) {
                    // Each nullable text or timestamp column is read as null when it is SQL NULL,
                    // and the converter receives that null.
                    Journey journey = ConnectionConverters.journeyFromString(cursor.isNull(journeyIndex) ? null : cursor.getString(journeyIndex));
                    JourneyPushAbo abo = new JourneyPushAbo(journey);
                    abo.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                    abo.setJourneyDepartureLocation(ConnectionConverters.locationFromString(cursor.isNull(departureLocationIndex) ? null
                            : cursor.getString(departureLocationIndex)));
                    abo.setJourneyArrivalLocation(ConnectionConverters.locationFromString(cursor.isNull(arrivalLocationIndex) ? null
                            : cursor.getString(arrivalLocationIndex)));
                    abo.setJourneyDepartureTime(ConnectionConverters.myCalendarFromTimestamp(cursor.isNull(departureTimeIndex) ? null
                            : Long.valueOf(cursor.getLong(departureTimeIndex))));
                    abo.setJourneyArrivalTime(ConnectionConverters.myCalendarFromTimestamp(cursor.isNull(arrivalTimeIndex) ? null
                            : Long.valueOf(cursor.getLong(arrivalTimeIndex))));
                    abo.setStatus(AboConverters.statusFromString(cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex)));
                    abo.setSelectedWeekdays(AboConverters.weekdaysFromString(cursor.isNull(weekdaysIndex) ? null
                            : cursor.getString(weekdaysIndex)));
                    abo.setPartDescription(cursor.isNull(partDescriptionIndex) ? null : cursor.getString(partDescriptionIndex));
                    abo.setMonitorFlags(AboConverters.stringListFromString(cursor.isNull(monitorFlagsIndex) ? null
                            : cursor.getString(monitorFlagsIndex)));
                    abo.setEndDate(ConnectionConverters.myCalendarFromTimestamp(cursor.isNull(endDateIndex) ? null
                            : Long.valueOf(cursor.getLong(endDateIndex))));
                    abo.setSubscribedChannelIds(AboConverters.stringListFromString(cursor.isNull(channelIdsIndex) ? null
                            : cursor.getString(channelIdsIndex)));
                    // A nonzero noSound value maps to true; for example, 1 means no sound and 0
                    // means sound.
                    abo.setNoSound(cursor.getInt(noSoundIndex) != 0);
                    abo.setPauseLimit(ConnectionConverters.myCalendarFromTimestamp(cursor.isNull(pauseLimitIndex) ? null
                            : Long.valueOf(cursor.getLong(pauseLimitIndex))));
                    abo.setNotifyDepartureWithoutRTMin(cursor.getInt(withoutRtMinIndex));
                    abo.setNotifyLeadTime(cursor.getInt(leadTimeIndex));
                    abo.setNotifyInitialDelay(cursor.getInt(initialDelayIndex));
                    // Falls back to an empty list when the id has no entry, so the result never
                    // carries a null event list.
                    ArrayList<PushEvent> storedEvents = eventsById.getOrDefault(cursor.getString(idIndex), null);
                    ArrayList<PushEvent> events = storedEvents == null ? new ArrayList<>() : storedEvents;
                    result = new JourneyAboWithEvents(abo, events);
                } else {
                    result = null;
                }
                // The transaction is marked successful only after mapping, so an exception while
                // building the result makes endTransaction roll it back.
                database.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The query is released only on finalization, not at the end of call.
        this.query.release();
    }
}
