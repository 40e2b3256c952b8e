/*
 * Runs a Room query on the push subscription DAO's database and maps each cursor row to an
 * IntervalPushAbo. Column indexes are looked up once by name before any row is read. For each row,
 * the object is built from its request parameters, and the other columns are set through
 * converters for status, weekdays, string lists and calendar timestamps. Once call returns or
 * throws, the cursor is closed and the query has been released.
 */
package ellazo;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import de.talnolor.data.IntervalPushAbo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the interval push subscriptions returned by a query and releases the query afterwards.
 */
public final class IntervalPushAboListLoader implements Callable<List<IntervalPushAbo>> {

    public final PushAboDao source;
    public final RoomSQLiteQuery queryHandle;

    public IntervalPushAboListLoader(PushAboDao source, RoomSQLiteQuery query) {
        this.source = source;
        this.queryHandle = query;
    }

    @Override
    public List<IntervalPushAbo> call() {

        // The third argument, false, leaves the cursor as the database returns it instead of
        // letting Room copy it; the query runs on the calling thread.
        Cursor _cursor = DBUtil.query(this.source.database, queryHandle, false);
        try {
            // Each lookup throws if the result has no column of that name, so a schema mismatch
            // fails here before any object is built; the realtime lead index reads the column
            // notifyDepartureWithoutRTMin.
            final int _cursorIndexOfReqParams = CursorUtil.getColumnIndexOrThrow(_cursor, "reqParams");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfSelectedWeekdays = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedWeekdays");
            final int _cursorIndexOfPartDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "partDescription");
            final int _cursorIndexOfMonitorFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorFlags");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfSubscribedChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedChannelIds");
            final int _cursorIndexOfNoSound = CursorUtil.getColumnIndexOrThrow(_cursor, "noSound");
            final int _cursorIndexOfPauseLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseLimit");
            final int _cursorIndexOfNotifyWithoutRTDepMin = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyDepartureWithoutRTMin");
            final int _cursorIndexOfNotifyLeadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyLeadTime");
            final int _cursorIndexOfNotifyInitialDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyInitialDelay");
            // The list is sized to the row count up front; a result with no rows gives an empty
            // list, never null.
            final List<IntervalPushAbo> _result = new ArrayList<IntervalPushAbo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RequestParams2 _tmpReqParams;
                final String _tmpReqParams1;
                // The request parameters are read first because IntervalPushAbo takes them in its
                // constructor; every other column is applied through setters on the built item.
                if (_cursor.isNull(_cursorIndexOfReqParams)) {
                    _tmpReqParams1 = null;
                } else {
                    _tmpReqParams1 = _cursor.getString(_cursorIndexOfReqParams);
                }
                _tmpReqParams = ConnectionConverters.connectionRequestParamsFromString(_tmpReqParams1);
                final IntervalPushAbo _item = new IntervalPushAbo(_tmpReqParams);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.setStatus(AboConverters.statusFromString(_tmpStatus));
                final String _tmpSelectedWeekdays;
                if (_cursor.isNull(_cursorIndexOfSelectedWeekdays)) {
                    _tmpSelectedWeekdays = null;
                } else {
                    _tmpSelectedWeekdays = _cursor.getString(_cursorIndexOfSelectedWeekdays);
                }
                _item.setSelectedWeekdays(AboConverters.weekdaysFromString(_tmpSelectedWeekdays));
                final String _tmpPartDescription;
                if (_cursor.isNull(_cursorIndexOfPartDescription)) {
                    _tmpPartDescription = null;
                } else {
                    _tmpPartDescription = _cursor.getString(_cursorIndexOfPartDescription);
                }
                _item.setPartDescription(_tmpPartDescription);
                final String _tmpMonitorFlags;
                if (_cursor.isNull(_cursorIndexOfMonitorFlags)) {
                    _tmpMonitorFlags = null;
                } else {
                    _tmpMonitorFlags = _cursor.getString(_cursorIndexOfMonitorFlags);
                }
                _item.setMonitorFlags(AboConverters.stringListFromString(_tmpMonitorFlags));
                // SQL NULL is kept as a null Long, not 0, before conversion to a calendar;
                // pauseLimit below follows the same pattern.
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _item.setEndDate(ConnectionConverters.myCalendarFromTimestamp(_tmp));
                final String _tmpSubscribedChannelIds;
                if (_cursor.isNull(_cursorIndexOfSubscribedChannelIds)) {
                    _tmpSubscribedChannelIds = null;
                } else {
                    _tmpSubscribedChannelIds = _cursor.getString(_cursorIndexOfSubscribedChannelIds);
                }
                _item.setSubscribedChannelIds(AboConverters.stringListFromString(_tmpSubscribedChannelIds));
                final boolean _tmpNoSound;
                final int _tmp_1;
                // Stored as an integer: 0 becomes false and any other value, e.g. 1, becomes true.
                _tmp_1 = _cursor.getInt(_cursorIndexOfNoSound);
                _tmpNoSound = _tmp_1 != 0;
                _item.setNoSound(_tmpNoSound);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfPauseLimit)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfPauseLimit);
                }
                _item.setPauseLimit(ConnectionConverters.myCalendarFromTimestamp(_tmp_2));
                // Unlike the string and timestamp columns above, these three ints are set straight
                // from getInt with no null branch.
                _item.setNotifyDepartureWithoutRTMin(_cursor.getInt(_cursorIndexOfNotifyWithoutRTDepMin));
                _item.setNotifyLeadTime(_cursor.getInt(_cursorIndexOfNotifyLeadTime));
                _item.setNotifyInitialDelay(_cursor.getInt(_cursorIndexOfNotifyInitialDelay));
                _result.add(_item);
            }
            return _result;
        } finally {
            // This runs whether mapping succeeds or a lookup throws; release hands the
            // RoomSQLiteQuery back to Room, so queryHandle must not be used after call.
            _cursor.close();
            queryHandle.release();
        }
    }
}
