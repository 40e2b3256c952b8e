/*
 * Shared statement that removes every row from the event table and takes no parameters.
 */
package ellazo;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteAllEventsQuery extends SharedSQLiteStatement {
    public DeleteAllEventsQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM event";
    }
}
