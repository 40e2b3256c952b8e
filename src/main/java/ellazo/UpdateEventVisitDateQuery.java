/*
 * Shared statement that sets visitDate, bound as parameter 1, on every event whose channelId is
 * parameter 2.
 */
package ellazo;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateEventVisitDateQuery extends SharedSQLiteStatement {
    public UpdateEventVisitDateQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "UPDATE event SET visitDate = ? WHERE channelId = ?";
    }
}
