/*
 * Reusable Room statement that overwrites pushId on every channel row. It has no WHERE clause and
 * no bound arguments.
 */
package ellazo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ChannelPushIdClearQuery extends SharedSQLiteStatement {
    public ChannelPushIdClearQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE channel SET pushId = \"\"";
    }
}
