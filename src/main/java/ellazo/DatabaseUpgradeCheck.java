/*
 * Abstract check of whether a SQLite database needs upgrading; the nested NeverUpgrade variant
 * answers false for every database it is given.
 */
package ellazo;

import android.database.sqlite.SQLiteDatabase;

public abstract class DatabaseUpgradeCheck {
    public abstract boolean isUpgradeNeeded(SQLiteDatabase database);

    public static final class NeverUpgrade extends DatabaseUpgradeCheck {
        @Override
        public final boolean isUpgradeNeeded(SQLiteDatabase database) {
            return false;
        }
    }
}
