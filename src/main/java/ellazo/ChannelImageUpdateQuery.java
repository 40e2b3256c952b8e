package ellazo;

import androidx.room.RoomDatabase;

/**
 * Parameters are image_data first, then the channel id.
 */
public final class ChannelImageUpdateQuery extends SharedUpdateStatement {
    public ChannelImageUpdateQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE channel SET image_data = ? WHERE id = ?";
    }
}
