/*
 * Reusable Room statement that stores image bytes for one channel row: bind the image data first,
 * then the channel id.
 */
package ellazo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ChannelImageUpdateQuery extends SharedSQLiteStatement {
    public ChannelImageUpdateQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE channel SET image_data = ? WHERE id = ?";
    }
}
