/*
 * Opens framework SQLite helpers with the incoming name and callback, but always stores the
 * database outside backup and allows data loss on recovery.
 */
package ellazo

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class SqliteOpenHelperFactory(private val context: Context) : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // Other configuration settings are not copied.
        return FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(configuration.name)
            .callback(configuration.callback).noBackupDirectory(true).allowDataLossOnRecovery(true).build())
    }
}
