/*
 * Room insertion adapter that writes an RssEvent into the event table, replacing any row that
 * conflicts on a unique key. bind fills the seven placeholders in the column order of createQuery.
 * It binds SQL NULL for each missing value and converts the three calendar dates to Long
 * timestamps through ConnectionConverters.
 */
package ellazo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import de.talnolor.data.rss.RssEvent;

public final class EventInsertAdapter extends EntityInsertionAdapter<RssEvent> {
    public EventInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // Placeholder positions here must match the indexes used in bind. Reordering columns in
        // only one place would store values in the wrong columns.
        return "INSERT OR REPLACE INTO `event` (`id`,`message`,`receivedDate`,`relevantDate`,`visitDate`,`pushId`,`channelId`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sQLiteStatement, RssEvent rssEvent) {
        if (rssEvent.getId() == null) {
            sQLiteStatement.bindNull(1);
        } else {
            sQLiteStatement.bindString(1, rssEvent.getId());
        }
        if (rssEvent.getMessage() == null) {
            sQLiteStatement.bindNull(2);
        } else {
            sQLiteStatement.bindString(2, rssEvent.getMessage());
        }
        // A null date, or one the converter turns into null, is stored as NULL instead of a
        // timestamp.
        Long myCalendarToTimestamp = ConnectionConverters.myCalendarToTimestamp(rssEvent.getReceivedDate());
        if (myCalendarToTimestamp == null) {
            sQLiteStatement.bindNull(3);
        } else {
            sQLiteStatement.bindLong(3, myCalendarToTimestamp);
        }
        Long myCalendarToTimestamp2 = ConnectionConverters.myCalendarToTimestamp(rssEvent.getRelevantDate());
        if (myCalendarToTimestamp2 == null) {
            sQLiteStatement.bindNull(4);
        } else {
            sQLiteStatement.bindLong(4, myCalendarToTimestamp2);
        }
        Long myCalendarToTimestamp3 = ConnectionConverters.myCalendarToTimestamp(rssEvent.getVisitDate());
        if (myCalendarToTimestamp3 == null) {
            sQLiteStatement.bindNull(5);
        } else {
            sQLiteStatement.bindLong(5, myCalendarToTimestamp3);
        }
        if (rssEvent.getPushId() == null) {
            sQLiteStatement.bindNull(6);
        } else {
            sQLiteStatement.bindString(6, rssEvent.getPushId());
        }
        if (rssEvent.getChannelId() == null) {
            sQLiteStatement.bindNull(7);
        } else {
            sQLiteStatement.bindString(7, rssEvent.getChannelId());
        }
    }
}
