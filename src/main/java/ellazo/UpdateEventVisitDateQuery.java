package ellazo;

import androidx.room.RoomDatabase;

/**
 * Sets visitDate on every event of a channel, not on a single event.
 */
public final class UpdateEventVisitDateQuery extends ReusableStatement {
    public UpdateEventVisitDateQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "UPDATE event SET visitDate = ? WHERE channelId = ?";
    }
}
