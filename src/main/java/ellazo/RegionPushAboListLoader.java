package ellazo;

import android.database.Cursor;

import de.talnolor.data.RegionPushAbo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RegionPushAboListLoader implements Callable {
    public final PushAboDao dao;
    public final AboQuery query;

    public RegionPushAboListLoader(PushAboDao dao, AboQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor = DbUtils.query(this.dao.database, this.query, false);
        try {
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
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                RegionPushAbo regionPushAbo = new RegionPushAbo(cursor.getInt(regionIdIndex));
                regionPushAbo.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                regionPushAbo.setRegionName(cursor.isNull(regionNameIndex) ? null : cursor.getString(regionNameIndex));
                regionPushAbo.setStatus(AboConverters.statusFromString(cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex)));
                regionPushAbo.setSelectedWeekdays(AboConverters.weekdaysFromString(cursor.isNull(selectedWeekdaysIndex) ? null : cursor.getString(selectedWeekdaysIndex)));
                regionPushAbo.setPartDescription(cursor.isNull(partDescriptionIndex) ? null : cursor.getString(partDescriptionIndex));
                regionPushAbo.setMonitorFlags(AboConverters.stringListFromString(cursor.isNull(monitorFlagsIndex) ? null : cursor.getString(monitorFlagsIndex)));
                regionPushAbo.setEndDate(ConnectionConverters.myCalendarFromTimestamp(cursor.isNull(endDateIndex) ? null : Long.valueOf(cursor.getLong(endDateIndex))));
                regionPushAbo.setSubscribedChannelIds(AboConverters.stringListFromString(cursor.isNull(subscribedChannelIdsIndex) ? null : cursor.getString(subscribedChannelIdsIndex)));
                regionPushAbo.setNoSound(cursor.getInt(noSoundIndex) != 0);
                regionPushAbo.setPauseLimit(ConnectionConverters.myCalendarFromTimestamp(cursor.isNull(pauseLimitIndex) ? null : Long.valueOf(cursor.getLong(pauseLimitIndex))));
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
