package ellazo;

import androidx.room.RoomDatabase;

/**
 * Sets loadingState by id; binds state first, id second.
 */
public final class LoadingStateUpdateQuery extends SharedStatement {
    public LoadingStateUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE entitlementMeta SET loadingState=? WHERE id = ?";
    }
}
