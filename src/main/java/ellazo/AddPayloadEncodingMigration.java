/*
 * Schema migration that adds a text column payload_encoding to the events table, left NULL for
 * existing rows.
 */
package ellazo;

import android.database.sqlite.SQLiteDatabase;

public final class AddPayloadEncodingMigration implements SchemaManager.Migration {
    @Override
    public final void migrate(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
