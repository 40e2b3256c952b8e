/*
 * Binds a tracking event's fields to Room's insert statement for the tracking_event table, mapping
 * each null field to SQL NULL.
 */
package ellazo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.talnolor.data.tracking.TrackingEvent;

public final class TrackingEventInsertAdapter extends EntityInsertionAdapter {
    public TrackingEventInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // Placeholders are bound by one-based position in the order trackingKey, parameter,
        // timestamp, id; on a constraint conflict the existing row is replaced rather than the
        // insert failing.
        return "INSERT OR REPLACE INTO `tracking_event` (`trackingKey`,`parameter`,`timestamp`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    protected final void bind(SupportSQLiteStatement timeValueSource, Object obj) {
        TrackingEvent trackingEvent = (TrackingEvent) obj;
        if (trackingEvent.getTrackingKey() == null) {
            timeValueSource.bindNull(1);
        } else {
            timeValueSource.bindString(1, trackingEvent.getTrackingKey());
        }
        if (trackingEvent.getParameter() == null) {
            timeValueSource.bindNull(2);
        } else {
            timeValueSource.bindString(2, trackingEvent.getParameter());
        }
        // The timestamp is stored as epoch milliseconds, which getTrackedEvents reads back into a
        // Timestamp.
        Long myCalendarToTimestamp = trackingEvent.getTimestamp() == null ? null : trackingEvent.getTimestamp().toEpochMillis();
        if (myCalendarToTimestamp == null) {
            timeValueSource.bindNull(3);
        } else {
            timeValueSource.bindLong(3, myCalendarToTimestamp);
        }
        // an id of 0 is stored as NULL so that a new id is generated
        timeValueSource.bindLong(4, trackingEvent.getId());
    }
}
