package ellazo;

import de.talnolor.data.AppDatabase;
import de.talnolor.shortcuts.ShortcutCandidate;

public final class ShortcutCandidateInsertAdapter extends InsertStatementAdapter {
    public ShortcutCandidateInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // A row with the same key replaces the stored candidate instead of failing.
        return "INSERT OR REPLACE INTO `ShortcutCandidate` (`systemId`,`type`,`key`,`payload`,`registered`,`priority`,`lastUsage`) VALUES (?,?,?,?,?,?,?)";
    }

    /**
     * Parameter indexes are 1-based and follow the column order of the query.
     */
    @Override
    public final void bind(TimeValueSource statement, Object entity) {
        ShortcutCandidate candidate = (ShortcutCandidate) entity;
        if (candidate.getSystemId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, candidate.getSystemId());
        }
        String type = ShortcutTypeConverters.enumToString(candidate.getType());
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
        // The boolean is stored as 1 or 0. Note that this binder takes the value first and the
        // index second.
        statement.bindLong(candidate.isRegistered() ? 1L : 0L, 5);
        statement.bindLong(candidate.getPriority(), 6);
        // A missing last-usage date is stored as SQL NULL.
        Long lastUsage = ConnectionConverters.dateToTimestamp(candidate.getLastUsage());
        if (lastUsage == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(lastUsage, 7);
        }
    }
}
