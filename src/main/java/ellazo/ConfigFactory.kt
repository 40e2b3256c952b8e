/*
 * Creates a new FrameworkSQLiteOpenHelper on each call, passing the context, name, callback,
 * no-backup flag and data-loss-on-recovery flag from the configuration straight through.
 */
package ellazo

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper

class ConfigFactory: SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkSQLiteOpenHelper(configuration.context, configuration.name, configuration.callback, configuration.useNoBackupDirectory, configuration.allowDataLossOnRecovery)
    }

    companion object
}
