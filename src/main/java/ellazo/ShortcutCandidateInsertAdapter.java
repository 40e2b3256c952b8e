/*
 * Room insertion adapter that writes ShortcutCandidate rows with INSERT OR REPLACE, so a row whose
 * key conflicts with an existing one replaces it rather than failing. bind fills the seven
 * placeholders in column order. Nullable strings and the timestamp are bound as SQL NULL when
 * missing, the type enum and the last-usage date go through converters first, and the registered
 * flag is stored as 0 or 1.
 */
package ellazo;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import de.talnolor.data.AppDatabase;
import de.talnolor.shortcuts.ShortcutCandidate;

public final class ShortcutCandidateInsertAdapter extends EntityInsertionAdapter<ShortcutCandidate> {
    public ShortcutCandidateInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Placeholder positions must stay in step with the bind indices 1 to 7 below.
        return "INSERT OR REPLACE INTO `ShortcutCandidate` (`systemId`,`type`,`key`,`payload`,`registered`,`priority`,`lastUsage`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, ShortcutCandidate candidate) {
        if (candidate.getSystemId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, candidate.getSystemId());
        }
        // The enum is converted to its string form; a null result is bound as NULL.
        String type = EnumConverters.enumToString(candidate.getType());
        if (type == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, type);
        }
        if (candidate.getKey() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, candidate.getKey());
        }
        if (candidate.getPayload() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, candidate.getPayload());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        statement.bindLong(5, candidate.isRegistered() ? 1L : 0L);
        // Priority is bound with no null branch, unlike the other columns.
        statement.bindLong(6, candidate.getPriority());
        // The date is converted to a Long timestamp; a null timestamp is bound as NULL.
        Long lastUsage = ConnectionConverters.dateToTimestamp(candidate.getLastUsage());
        if (lastUsage == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, lastUsage);
        }
    }
}
