package ellazo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Removes the shortcut candidates of one type (the DAO's countShortcuts answers how many went).
 */
public final class ShortcutTypeStatement extends SharedSQLiteStatement {
    public ShortcutTypeStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM ShortcutCandidate WHERE type = ?";
    }
}
