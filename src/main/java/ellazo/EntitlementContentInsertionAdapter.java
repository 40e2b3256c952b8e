package ellazo;

import androidx.room.RoomDatabase;
import de.talnolor.data.ticketing.EntitlementContent;

/**
 * Writes entitlementContent rows; REPLACE means a second insert for the same key overwrites the
 * first.
 */
public final class EntitlementContentInsertionAdapter extends InsertionAdapter {
    public EntitlementContentInsertionAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `entitlementContent` (`entitlementId`,`value`) VALUES (?,?)";
    }

    @Override
    public final void bind(SqlStatement stmt, Object obj) {
        final EntitlementContent entity = (EntitlementContent) obj;
        // Nulls bind as SQL NULL so the stored value tracks the object exactly.
        if (entity.getEntitlementId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, entity.getEntitlementId());
        }
        if (entity.getValue() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.getValue());
        }
    }
}
