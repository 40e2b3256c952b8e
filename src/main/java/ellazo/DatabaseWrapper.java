/*
 * Combines the SQLite open-helper contract and room's delegating-helper contract in one final
 * class, alongside a nested database type whose only override is close.
 */
package ellazo;

import androidx.room.DelegatingOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DatabaseWrapper implements SupportSQLiteOpenHelper, DelegatingOpenHelper {

    public static final class ClosableWrapper implements SupportSQLiteDatabase {
        @Override // ellazo.SupportSQLiteDatabase
        public final void close() {
            throw null;
        }
    }

    /**
     * Reports no wrapped helper: any caller unwrapping through this method receives null.
     */
    @Override // ellazo.DelegatingOpenHelper
    public final SupportSQLiteOpenHelper getDelegate() {
        return null;
    }

    @Override // ellazo.SupportSQLiteOpenHelper
    public final String getDatabaseName() {
        throw null;
    }

    @Override // ellazo.SupportSQLiteOpenHelper
    public final SupportSQLiteDatabase getWritableDatabase() {
        throw null;
    }

    @Override // ellazo.SupportSQLiteOpenHelper
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        throw null;
    }

    @Override // ellazo.SupportSQLiteOpenHelper
    public final void close() {
        throw null;
    }
}
