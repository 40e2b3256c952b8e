/*
 * Reusable Room statement that stores image bytes for one item row. Argument 1 is the image data
 * and argument 2 is the item id.
 */
package ellazo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ItemImageUpdateQuery extends SharedSQLiteStatement {
    public ItemImageUpdateQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE item SET image_data = ? WHERE id = ?";
    }
}
