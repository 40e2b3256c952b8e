/*
 * A reusable Room delete statement that removes the shortcut candidate matching a type and key.
 */
package ellazo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCandidateStatement extends SharedSQLiteStatement {
    public DeleteCandidateStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Placeholder 1 binds the type, 2 the key.
        return "DELETE FROM ShortcutCandidate WHERE type = ? AND `key` = ?";
    }
}
