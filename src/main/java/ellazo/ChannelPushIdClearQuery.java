package ellazo;

import androidx.room.RoomDatabase;

/**
 * Has no WHERE clause, so it clears pushId on every channel row.
 */
public final class ChannelPushIdClearQuery extends SharedUpdateStatement {
    public ChannelPushIdClearQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE channel SET pushId = \"\"";
    }
}
