/*
 * Loads one region push subscription together with its push events inside a single database
 * transaction. The query runs once to collect the distinct subscription ids, and the dao fills an
 * event list for each id. A RegionPushAbo is then built from the first row only and paired with
 * that id's events. No row gives null; the query object is released when the loader is finalized.
 */
package ellazo;

import androidx.room.Database;
import android.database.Cursor;

import de.talnolor.data.PushEvent;
import de.talnolor.data.RegionPushAbo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RegionPushAboLoader implements Callable {

    public final PushAboDao repository;
    public final AboQuery query;

    public RegionPushAboLoader(PushAboDao repository, AboQuery query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public Object call() {
        Database database = repository.database;
        // The transaction covers both the row read and the event fetch, so they see one consistent
        // state; endTransaction in the outer finally commits only if setTransactionSuccessful was
        // reached.
        database.beginTransaction();
        try {
            Cursor cursor = DbUtils.query(database, query, true);
            try {
                // Each lookup throws when its column is missing from the result, before any row is
                // read.
                int regionIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "regionId");
                int idIndex = CursorUtils.getColumnIndexOrThrow(cursor, "");
                int regionNameIndex = CursorUtils.getColumnIndexOrThrow(cursor, "regionName");
                int statusIndex = CursorUtils.getColumnIndexOrThrow(cursor, "status");
                int selectedWeekdaysIndex = CursorUtils.getColumnIndexOrThrow(cursor, "selectedWeekdays");
                int partDescriptionIndex = CursorUtils.getColumnIndexOrThrow(cursor, "partDescription");
                int monitorFlagsIndex = CursorUtils.getColumnIndexOrThrow(cursor, "monitorFlags");
                int endDateIndex = CursorUtils.getColumnIndexOrThrow(cursor, "endDate");
                int subscribedChannelIdsIndex = CursorUtils.getColumnIndexOrThrow(cursor, "subscribedChannelIds");
                int noSoundIndex = CursorUtils.getColumnIndexOrThrow(cursor, "noSound");
                int pauseLimitIndex = CursorUtils.getColumnIndexOrThrow(cursor, "pauseLimit");
                int notifyDepartureWithoutRTMinIndex = CursorUtils.getColumnIndexOrThrow(cursor, "notifyDepartureWithoutRTMin");
                int notifyLeadTimeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "notifyLeadTime");
                int notifyInitialDelayIndex = CursorUtils.getColumnIndexOrThrow(cursor, "notifyInitialDelay");

                // one event list per abo id, filled by the dao before the rows are read
                ArrayMapCompat<String, ArrayList<PushEvent>> eventsByAbo = new ArrayMapCompat<>();
                // Example: rows with ids a, a, b leave the map with two empty lists, one for a and
                // one for b.
                while (cursor.moveToNext()) {
                    String key = cursor.getString(idIndex);
                    if (eventsByAbo.getOrDefault(key, null) == null) {
                        eventsByAbo.put(key, new ArrayList<>());
                    }
                }
                // Returns the cursor to before the first row once the key pass is done.
                cursor.moveToPosition(-1);
                repository.fetchPushEvents(eventsByAbo);

                RegionAboWithEvents result;
                // Only the first row becomes a result; any further rows add event keys but are
                // otherwise not read.
                if (cursor.moveToFirst()) {
                    int regionId = cursor.getInt(regionIdIndex);
                    RegionPushAbo abo = new RegionPushAbo(regionId);
                    // Nullable text and timestamp columns are checked with isNull first, so the
                    // converters receive null rather than a default value.
                    abo.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                    abo.setRegionName(cursor.isNull(regionNameIndex) ? null : cursor.getString(regionNameIndex));
                    abo.setStatus(AboConverters.statusFromString(cursor.isNull(statusIndex) ? null
                            : cursor.getString(statusIndex)));
                    abo.setSelectedWeekdays(AboConverters.weekdaysFromString(cursor.isNull(selectedWeekdaysIndex) ? null
                            : cursor.getString(selectedWeekdaysIndex)));
                    abo.setPartDescription(cursor.isNull(partDescriptionIndex) ? null : cursor.getString(partDescriptionIndex));
                    abo.setMonitorFlags(AboConverters.stringListFromString(cursor.isNull(monitorFlagsIndex) ? null
                            : cursor.getString(monitorFlagsIndex)));
                    abo.setEndDate(DateConverters.myCalendarFromTimestamp(cursor.isNull(endDateIndex) ? null
                            : Long.valueOf(cursor.getLong(endDateIndex))));
                    abo.setSubscribedChannelIds(AboConverters.stringListFromString(cursor.isNull(subscribedChannelIdsIndex) ? null
                            : cursor.getString(subscribedChannelIdsIndex)));
                    // Any nonzero stored value reads as true.
                    abo.setNoSound(cursor.getInt(noSoundIndex) != 0);
                    abo.setPauseLimit(DateConverters.myCalendarFromTimestamp(cursor.isNull(pauseLimitIndex) ? null
                            : Long.valueOf(cursor.getLong(pauseLimitIndex))));
                    abo.setNotifyDepartureWithoutRTMin(cursor.getInt(notifyDepartureWithoutRTMinIndex));
                    abo.setNotifyLeadTime(cursor.getInt(notifyLeadTimeIndex));
                    abo.setNotifyInitialDelay(cursor.getInt(notifyInitialDelayIndex));
                    ArrayList<PushEvent> events = eventsByAbo.getOrDefault(cursor.getString(idIndex), null);
                    // Falls back to an empty list, so the result never carries a null event list.
                    ArrayList list = events == null ? new ArrayList<>() : events;
                    result = new RegionAboWithEvents(abo, list);
                } else {
                    result = null;
                }
                // Reached only when mapping succeeded; an exception skips it, and the transaction
                // is then rolled back.
                database.setTransactionSuccessful();
                return result;
            } finally {
                // The cursor is closed before the transaction ends, because this finally block
                // runs inside the outer one.
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs when the garbage collector finalizes the loader, so the release happens at no fixed
     * time.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
