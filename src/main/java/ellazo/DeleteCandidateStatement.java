package ellazo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Removes the shortcut candidate of one type and key.
 */
public final class DeleteCandidateStatement extends SharedSQLiteStatement {
    public DeleteCandidateStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM ShortcutCandidate WHERE type = ? AND `key` = ?";
    }
}
