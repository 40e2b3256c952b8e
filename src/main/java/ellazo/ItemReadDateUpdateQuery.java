package ellazo;

import androidx.room.RoomDatabase;

/**
 * Marks all items of one channel as read by copying each publishDate into readDate.
 */
public final class ItemReadDateUpdateQuery extends SharedUpdateStatement {
    public ItemReadDateUpdateQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE item SET readDate = publishDate WHERE channelId = ?";
    }
}
