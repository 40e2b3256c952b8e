/*
 * Shared statement that sets readDate, bound as parameter 1, on items whose id equals parameter 2.
 */
package ellazo;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateItemReadDateQuery extends SharedSQLiteStatement {
    public UpdateItemReadDateQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "UPDATE item SET readDate = ? WHERE id = ?";
    }
}
