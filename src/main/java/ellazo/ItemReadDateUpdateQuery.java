package ellazo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Marks every item of one channel as read by copying each row's publishDate into readDate. The
 * single argument is the channel id.
 */
public final class ItemReadDateUpdateQuery extends SharedSQLiteStatement {
    public ItemReadDateUpdateQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE item SET readDate = publishDate WHERE channelId = ?";
    }
}
