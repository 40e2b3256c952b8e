/*
 * Runs a Room query on the DAO's database and maps every cursor row to a RegionPushAbo, returning
 * them in an ArrayList in cursor order. Column positions are resolved by name once before
 * iterating. Nullable columns are null-checked, then passed through converters for status,
 * weekdays, string lists and timestamps. The finally block closes the cursor and releases the
 * query whether mapping succeeds or throws; Room's release hands the query back to its shared
 * pool, so a loader's call must run only once.
 */
package ellazo;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import de.talnolor.data.RegionPushAbo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RegionPushAboListLoader implements Callable {
    public final PushAboDao dao;
    public final RoomSQLiteQuery query;

    public RegionPushAboListLoader(PushAboDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // getColumnIndexOrThrow throws when a column is missing, so a schema mismatch fails
            // before any row is read rather than partway through.
            int regionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regionId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int regionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regionName");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int selectedWeekdaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedWeekdays");
            int partDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partDescription");
            int monitorFlagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitorFlags");
            int endDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
            int subscribedChannelIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedChannelIds");
            int noSoundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noSound");
            int pauseLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pauseLimit");
            int notifyDepartureWithoutRTMinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notifyDepartureWithoutRTMin");
            int notifyLeadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notifyLeadTime");
            int notifyInitialDelayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notifyInitialDelay");
            // The list is presized to the row count, so filling it needs no regrowth.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // regionId goes to the constructor; every other column is applied through a
                // setter.
                RegionPushAbo regionPushAbo = new RegionPushAbo(cursor.getInt(regionIdIndex));
                // The isNull check turns a SQL NULL into Java null instead of relying on what
                // getString returns for NULL.
                regionPushAbo.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                regionPushAbo.setRegionName(cursor.isNull(regionNameIndex) ? null : cursor.getString(regionNameIndex));
                // The converters receive null for NULL columns; what they return for null is up to
                // them.
                regionPushAbo.setStatus(AboConverters.statusFromString(cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex)));
                regionPushAbo.setSelectedWeekdays(AboConverters.weekdaysFromString(cursor.isNull(selectedWeekdaysIndex) ? null : cursor.getString(selectedWeekdaysIndex)));
                regionPushAbo.setPartDescription(cursor.isNull(partDescriptionIndex) ? null : cursor.getString(partDescriptionIndex));
                regionPushAbo.setMonitorFlags(AboConverters.stringListFromString(cursor.isNull(monitorFlagsIndex) ? null : cursor.getString(monitorFlagsIndex)));
                // endDate is stored as a long timestamp and boxed, so a NULL column reaches the
                // converter as null rather than as 0.
                regionPushAbo.setEndDate(ConnectionConverters.myCalendarFromTimestamp(cursor.isNull(endDateIndex) ? null : Long.valueOf(cursor.getLong(endDateIndex))));
                regionPushAbo.setSubscribedChannelIds(AboConverters.stringListFromString(cursor.isNull(subscribedChannelIdsIndex) ? null : cursor.getString(subscribedChannelIdsIndex)));
                // noSound is stored as an integer, and any non-zero value counts as true: 1 gives
                // true, 0 gives false.
                regionPushAbo.setNoSound(cursor.getInt(noSoundIndex) != 0);
                regionPushAbo.setPauseLimit(ConnectionConverters.myCalendarFromTimestamp(cursor.isNull(pauseLimitIndex) ? null : Long.valueOf(cursor.getLong(pauseLimitIndex))));
                // These three integer columns are read without a null check.
                regionPushAbo.setNotifyDepartureWithoutRTMin(cursor.getInt(notifyDepartureWithoutRTMinIndex));
                regionPushAbo.setNotifyLeadTime(cursor.getInt(notifyLeadTimeIndex));
                regionPushAbo.setNotifyInitialDelay(cursor.getInt(notifyInitialDelayIndex));
                arrayList.add(regionPushAbo);
            }
            return arrayList;
        } finally {
            cursor.close();
            this.query.release();
        }
    }
}
