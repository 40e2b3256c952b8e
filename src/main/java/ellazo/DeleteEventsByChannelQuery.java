/*
 * Shared statement that deletes every event whose channelId equals its single parameter; a channel
 * without events deletes nothing.
 */
package ellazo;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteEventsByChannelQuery extends SharedSQLiteStatement {
    public DeleteEventsByChannelQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM event WHERE channelId = ?";
    }
}
