/*
 * Implements the Room database for the single tracking_event table. The open helper creates that
 * table, records a schema identity hash in room_master_table, checks the live table against the
 * expected columns and runs the registered callbacks on create and open. The tracking DAO is
 * created lazily once and then shared. clearAllTables empties the table inside a transaction. No
 * type converters, auto-migrations or auto-migration specs are declared.
 */
package de.talnolor.data.tracking

import androidx.room.migration.AutoMigrationSpec
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.Migration
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.util.TableInfo
import ellazo.TrackingDao
import ellazo.TrackingDao_Impl

import java.util.Arrays
import java.util.Collections

class TrackingDatabase_Impl : TrackingDatabase() {
    @Volatile
    private var trackingDao: TrackingDao_Impl? = null

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val hashMap = HashMap<Class<*>, List<Class<*>>>()
        // An empty list tells Room that TrackingDao needs no type converters.
        hashMap[TrackingDao::class.java] = Collections.emptyList()
        return hashMap
    }

    override fun createOpenHelper(
        configuration: DatabaseConfiguration
    ): SupportSQLiteOpenHelper {
        val openHelper = RoomOpenHelper(configuration,
            object : RoomOpenHelper.Delegate(1) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows; timestamp
                    // is stored as an INTEGER column.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `tracking_event` (`trackingKey` TEXT NOT NULL, `parameter` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // The fixed id 42 keeps a single row, and INSERT OR REPLACE overwrites it. The
                    // stored hash is the same string passed below as the identity hash to
                    // RoomOpenHelper.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b961d8a1d6d8db14d99effe72fda2fd0')")
                }

                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `tracking_event`")
                    val callbacks = mCallbacks
                    if (callbacks != null) {
                        for (callback in callbacks) {
                            callback.javaClass
                        }
                    }
                }

                override fun onCreate(db: SupportSQLiteDatabase) {
                    val callbacks = mCallbacks
                    if (callbacks != null) {
                        for (callback in callbacks) {
                            callback.onCreate(db)
                        }
                    }
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // The opened database is stored and the invalidation tracker is initialized
                    // before any user callback's onOpen runs.
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    val callbacks = mCallbacks
                    if (callbacks != null) {
                        for (callback in callbacks) {
                            callback.onOpen(db)
                        }
                    }
                }

                override fun onPostMigrate(db: SupportSQLiteDatabase) {

                }

                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    // Removes any FTS sync triggers before a migration; this schema itself
                    // declares no FTS tables.
                    dropFtsSyncTriggers(db)
                }

                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // TableInfo.Column takes name, type, notNull, primary-key position, default
                    // value and created-from. Position 0 means the column is not in the key, so
                    // only id, with position 1, is the primary key.
                    val hashMap = HashMap<String, TableInfo.Column>(4)
                    hashMap["trackingKey"] = TableInfo.Column("trackingKey", "TEXT", true, 0, null, 1)
                    hashMap["parameter"] = TableInfo.Column("parameter", "TEXT", true, 0, null, 1)
                    hashMap["timestamp"] = TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1)
                    hashMap["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                    // The two empty sets are the expected foreign keys and indices. A live table
                    // that has either one therefore fails validation.
                    val expectedTableInfo = TableInfo(
                        "tracking_event",
                        hashMap,
                        HashSet(0),
                        HashSet(0)
                    )
                    val existingTableInfo = TableInfo.read(db, "tracking_event")
                    return if (expectedTableInfo.equals(existingTableInfo)) {
                        RoomOpenHelper.ValidationResult(true, null)
                    } else {
                        // The message prints both the expected and the found table info, so a
                        // failed open shows which column differs.
                        RoomOpenHelper.ValidationResult(
                            false,
                            "tracking_event(de.talnolor.data.tracking.TrackingEvent).\n Expected:\n$expectedTableInfo\n Found:\n$existingTableInfo"
                        )
                    }
                }
            }, "b961d8a1d6d8db14d99effe72fda2fd0", "ee8ccc01c6d5b720be965e4e764ce2fc")
        val builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        builder.name(configuration.name)
        builder.callback(openHelper)
        return configuration.sqliteOpenHelperFactory.create(builder.build())
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // The shadow-table and view maps are empty, and tracking_event is the only observed table.
        // Writes to it are what notify observers.
        return InvalidationTracker(this, HashMap(0), HashMap(0), "tracking_event")
    }

    override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList()
    }

    override fun clearAllTables() {
        // Throws on the main thread unless main-thread queries are allowed in the configuration.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // If execSQL throws, setTransactionSuccessful is skipped, and endTransaction in
            // finally then rolls the delete back.
            beginTransaction()
            db.execSQL("DELETE FROM `tracking_event`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun trackingDao(): TrackingDao {
        // The same double-checked lazy creation as in getInstance. The @Volatile field makes the
        // instance built under the lock visible to other threads.
        if (trackingDao != null) {
            return trackingDao!!
        } else {
            synchronized(this) {
                if (this.trackingDao == null) {
                    this.trackingDao = TrackingDao_Impl(this)
                }
                return this.trackingDao!!
            }
        }
    }
}
