/*
 * Implements the Room database for a single table, ShortcutCandidate, and hands out its DAO. The
 * open helper built in createOpenHelper drives the database life cycle: on first creation it
 * creates the table, its unique index and a master table holding the identity hash. On every open
 * it stores the database, starts invalidation tracking and then notifies the registered callbacks.
 * After migrations it checks the actual schema against the expected columns and index. shortcutDao
 * creates one DAO lazily with double-checked locking, and clearAllTables empties the table inside
 * a transaction.
 */
package de.talnolor.data

import androidx.room.migration.AutoMigrationSpec
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import ellazo.ShortcutDao
import ellazo.ShortcutDaoImpl
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers

import java.util.Arrays

class AppDatabase_Impl : AppDatabase() {

    /**
     * Null until the first shortcutDao call. It is read without a lock there, so it is volatile to
     * make the published instance visible to other threads.
     */
    @Volatile
    private var _shortcutDao: ShortcutDaoImpl? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        // Only ShortcutCandidate is observed. The empty maps mean there are no shadow tables and
        // no views to map.
        return InvalidationTracker(
            this,
            HashMap<String, String>(0),
            HashMap<String, Set<String>>(0),
            "ShortcutCandidate"
        )
    }

    override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate(1) declares schema version 1. The first hash passed after the delegate is the
        // same value that createAllTables writes into room_master_table.
        val openHelper = RoomOpenHelper(configuration, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // systemId is the primary key. Only payload and lastUsage may be null, which
                // matches the columns expected in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ShortcutCandidate` (`systemId` TEXT NOT NULL, `type` TEXT NOT NULL, `key` TEXT NOT NULL, `payload` TEXT, `registered` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `lastUsage` INTEGER, PRIMARY KEY(`systemId`))")
                // Unique over the pair, so two rows with the same type and key conflict even when
                // their systemId differs.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ShortcutCandidate_type_key` ON `ShortcutCandidate` (`type`, `key`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single row for this fixed id if the statement runs
                // again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c340ca227bb0fccfedbe9ba9223069dc')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Only the data table is dropped. Callbacks learn of the destructive migration
                // after the drop.
                db.execSQL("DROP TABLE IF EXISTS `ShortcutCandidate`")
                this@AppDatabase_Impl.mCallbacks?.let { callbacks ->
                    for (callback in callbacks) {
                        callback.onDestructiveMigration(db)
                    }
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                this@AppDatabase_Impl.mCallbacks?.let { callbacks ->
                    for (callback in callbacks) {
                        callback.onCreate(db)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Stored before tracker setup and the callbacks so that both run against the
                // opened database.
                this@AppDatabase_Impl.mDatabase = db
                this@AppDatabase_Impl.internalInitInvalidationTracker(db)
                this@AppDatabase_Impl.mCallbacks?.let { callbacks ->
                    for (callback in callbacks) {
                        callback.onOpen(db)
                    }
                }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
                // Runs after migrations.
                dropFtsSyncTriggers(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Arguments per column are name, type, not-null flag, primary key position and
                // default. Here systemId is at position 1 and every other column at 0.
                val info = HashMap<String, TableInfo.Column>(7).apply {
                    put("systemId", TableInfo.Column("systemId", "TEXT", true, 1, null, 1))
                    put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                    put("key", TableInfo.Column("key", "TEXT", true, 0, null, 1))
                    put("payload", TableInfo.Column("payload", "TEXT", false, 0, null, 1))
                    put("registered", TableInfo.Column("registered", "INTEGER", true, 0, null, 1))
                    put("priority", TableInfo.Column("priority", "INTEGER", true, 0, null, 1))
                    put("lastUsage", TableInfo.Column("lastUsage", "INTEGER", false, 0, null, 1))
                }

                val foreignKeys = HashSet<TableInfo.ForeignKey>(0)
                val indices = HashSet<TableInfo.Index>(1).apply {
                    add(TableInfo.Index("index_ShortcutCandidate_type_key", true, Arrays.asList("type", "key"), Arrays.asList("ASC", "ASC")))
                }

                // Any difference in a column's type, nullability or key position, or in the index,
                // makes the two descriptions unequal.
                val expectedInfo = TableInfo("ShortcutCandidate", info, foreignKeys, indices)
                val foundInfo = TableInfo.read(db, "ShortcutCandidate")

                // A false result carries both descriptions so the mismatch can be read from the
                // message.
                return if (expectedInfo != foundInfo) {
                    RoomOpenHelper.ValidationResult(
                        false,
                        "ShortcutCandidate(de.talnolor.shortcuts.ShortcutCandidate).\n Expected:\n$expectedInfo\n Found:\n$foundInfo"
                    )
                } else {
                    RoomOpenHelper.ValidationResult(true, null)
                }
            }
        }, "c340ca227bb0fccfedbe9ba9223069dc", "bedb3ab7fbdb817f678607ec5194cb37")

        // The RoomOpenHelper becomes the callback of the platform helper, so creation, migration
        // and opening all pass through the delegate above.
        val config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(openHelper)
            .build()

        return configuration.sqliteOpenHelperFactory.create(config)
    }

    override fun clearAllTables() {
        // Throws when called on the main thread. setTransactionSuccessful is skipped if the DELETE
        // fails, so endTransaction rolls it back. The table and index remain; only the rows go.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            db.execSQL("DELETE FROM `ShortcutCandidate`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
        }
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<androidx.room.migration.Migration> {
        // No auto-migrations are declared.
        return Arrays.asList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        // The DAO needs no type converters.
        map[ShortcutDao::class.java] = emptyList()
        return map
    }

    override fun shortcutDao(): ShortcutDao {
        // Fast path without locking once the DAO exists.
        if (_shortcutDao != null) {
            return _shortcutDao!!
        }
        // Checked again inside the lock so that concurrent first callers create only one instance.
        synchronized(this) {
            if (_shortcutDao == null) {
                _shortcutDao = ShortcutDaoImpl(this)
            }
            return _shortcutDao!!
        }
    }
}
