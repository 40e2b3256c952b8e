package ellazo;

import androidx.room.RoomDatabase;

/**
 * Clears every metadata row; entitlementContent is left as it is.
 */
public final class MetaDeleteAllQuery extends SharedStatement {
    public MetaDeleteAllQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM entitlementMeta";
    }
}
