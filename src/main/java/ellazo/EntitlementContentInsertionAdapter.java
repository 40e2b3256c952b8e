/*
 * Writes EntitlementContent entities into the entitlementContent table by binding the entitlement
 * id and value columns; a conflicting row is replaced rather than rejected.
 */
package ellazo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import de.talnolor.data.ticketing.EntitlementContent;

public final class EntitlementContentInsertionAdapter extends EntityInsertionAdapter<EntitlementContent> {
    public EntitlementContentInsertionAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `entitlementContent` (`entitlementId`,`value`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, EntitlementContent entity) {
        // Positions are 1-based and follow the query's column list; a null field is bound as SQL
        // NULL, so bindString only ever receives non-null values.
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
