/*
 * Reusable Room statement that sets the pushId of one channel row. Argument 1 is the new pushId
 * and argument 2 is the channel id.
 */
package ellazo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ChannelPushIdUpdateQuery extends SharedSQLiteStatement {
    public ChannelPushIdUpdateQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE channel SET pushId = ? WHERE id = ?";
    }
}
