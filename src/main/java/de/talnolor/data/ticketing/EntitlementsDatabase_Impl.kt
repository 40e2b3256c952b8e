/*
 * Concrete Room database class for EntitlementsDatabase: it creates, validates and clears the two
 * entitlement tables and supplies the DAO. createOpenHelper wraps a RoomOpenHelper delegate in the
 * SQLite helper factory taken from the configuration. On a new file, the delegate creates the
 * tables and the master row. It forwards create, open and destructive-migration events to the
 * registered callbacks. On every open it checks the live schema against the expected columns. The
 * invalidation tracker watches both tables. getEntitlementDao builds a single EntitlementDao_Impl
 * lazily under a lock.
 */
package de.talnolor.data.ticketing

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import ellazo.EntitlementDao
import ellazo.EntitlementDao_Impl

import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

@Suppress("ClassName")
class EntitlementsDatabase_Impl : EntitlementsDatabase() {
    /**
     * Holds the lazily built DAO. It is volatile so the unlocked null check in getEntitlementDao
     * sees a fully constructed object.
     */
    @Volatile
    private var _entitlementDao: EntitlementDao_Impl? = null

    /**
     * The delegate below holds all schema knowledge. RoomOpenHelper calls it for create, open,
     * migrate and validate, and the platform helper built at the end drives RoomOpenHelper.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val manager = RoomOpenHelper(
            config,
            object : RoomOpenHelper.Delegate(1) {
                // Column names, types and NOT NULL flags here must match onValidateSchema exactly.
                // Otherwise a freshly created file would fail validation on its first open.
                override fun createAllTables(connection: SupportSQLiteDatabase) {
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `entitlementMeta` (`id` TEXT NOT NULL, `sortingIndex` INTEGER NOT NULL, `name` TEXT, `info` TEXT, `price` TEXT, `providerIconUrl` TEXT, `loadURL` TEXT, `errorURL` TEXT, `entitlementObjectType` TEXT, `loadingState` TEXT, `httpStatus` INTEGER NOT NULL, `purchasedAt` INTEGER NOT NULL, `validFrom` INTEGER NOT NULL, `validUntil` INTEGER NOT NULL, `entitlementStatus` TEXT, `bookingId` TEXT, `entitlementOptions` TEXT NOT NULL, `displayState` TEXT, `bookeeType` TEXT, PRIMARY KEY(`id`))")
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `entitlementContent` (`entitlementId` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`entitlementId`))")
                    // The master row stores the identity hash, which is the same string passed to
                    // RoomOpenHelper further down. This lets a later open compare the stored
                    // schema identity with the expected one.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b029b244b96e4c61bddf0af1314a1dae')")
                }

                // Drops both tables and then tells each callback about the destructive migration,
                // so callbacks can react to the data loss.
                override fun dropAllTables(connection: SupportSQLiteDatabase) {
                    connection.execSQL("DROP TABLE IF EXISTS `entitlementMeta`")
                    connection.execSQL("DROP TABLE IF EXISTS `entitlementContent`")
                    // mCallbacks is null when no callback was registered, and then nothing is
                    // notified. Callbacks are called in registration order.
                    mCallbacks?.let { callbacks ->
                        val n = callbacks.size
                        for (i in 0 until n) {
                            callbacks[i].onDestructiveMigration(connection)
                        }
                    }
                }

                // Forwards creation to every callback, including the migration callback added in
                // getInstance. By this point createAllTables has already run, so that callback can
                // insert into both tables.
                override fun onCreate(connection: SupportSQLiteDatabase) {
                    mCallbacks?.let { callbacks ->
                        val n = callbacks.size
                        for (i in 0 until n) {
                            callbacks[i].onCreate(connection)
                        }
                    }
                }

                // mDatabase is set before the invalidation tracker is initialised and before
                // callbacks run, so both already work with the open connection.
                override fun onOpen(connection: SupportSQLiteDatabase) {
                    mDatabase = connection
                    internalInitInvalidationTracker(connection)
                    mCallbacks?.let { callbacks ->
                        val n = callbacks.size
                        for (i in 0 until n) {
                            callbacks[i].onOpen(connection)
                        }
                    }
                }

                // No work is needed before migrations.
                override fun onPreMigrate(connection: SupportSQLiteDatabase) {}

                // Runs after migrations and removes FTS sync triggers through Room's utility.
                override fun onPostMigrate(connection: SupportSQLiteDatabase) {
                    dropFtsSyncTriggers(connection)
                }

                // Builds the expected TableInfo for each table and compares it with TableInfo.read
                // of the live table. The first mismatch returns a failure whose message names the
                // table and the entity class, followed by the expected and found descriptions.
                override fun onValidateSchema(connection: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // The capacity of 19 equals the number of columns listed below.
                    val columnsEntitlementMeta = HashMap<String, TableInfo.Column>(19)
                    // Arguments are name, SQL type, NOT NULL flag, primary-key position, default
                    // value and origin. Here id is NOT NULL and is the first and only primary-key
                    // column, so its position is 1, while every other column has position 0.
                    columnsEntitlementMeta["id"] = TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                    columnsEntitlementMeta["sortingIndex"] =
                        TableInfo.Column("sortingIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    columnsEntitlementMeta["name"] = TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    columnsEntitlementMeta["info"] = TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    columnsEntitlementMeta["price"] = TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    columnsEntitlementMeta["providerIconUrl"] =
                        TableInfo.Column("providerIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    columnsEntitlementMeta["loadURL"] = TableInfo.Column("loadURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    columnsEntitlementMeta["errorURL"] = TableInfo.Column("errorURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    columnsEntitlementMeta["entitlementObjectType"] =
                        TableInfo.Column("entitlementObjectType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    columnsEntitlementMeta["loadingState"] =
                        TableInfo.Column("loadingState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    // httpStatus and the three time columns are INTEGER NOT NULL, matching the
                    // CREATE statement, so rows must always carry values for them.
                    columnsEntitlementMeta["httpStatus"] =
                        TableInfo.Column("httpStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    columnsEntitlementMeta["purchasedAt"] =
                        TableInfo.Column("purchasedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    columnsEntitlementMeta["validFrom"] =
                        TableInfo.Column("validFrom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    columnsEntitlementMeta["validUntil"] =
                        TableInfo.Column("validUntil", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    columnsEntitlementMeta["entitlementStatus"] =
                        TableInfo.Column("entitlementStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    columnsEntitlementMeta["bookingId"] =
                        TableInfo.Column("bookingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    // entitlementOptions is the only NOT NULL TEXT column besides id, which is why
                    // the migration callback writes an empty list when ticketOptions is missing.
                    columnsEntitlementMeta["entitlementOptions"] =
                        TableInfo.Column("entitlementOptions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    columnsEntitlementMeta["displayState"] =
                        TableInfo.Column("displayState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    // bookeeType is a nullable column that appears in both the table definition
                    // and this check.
                    columnsEntitlementMeta["bookeeType"] =
                        TableInfo.Column("bookeeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    // Empty sets mean the comparison expects no foreign keys and no indices on the
                    // live table.
                    val foreignKeysEntitlementMeta = HashSet<TableInfo.ForeignKey>(0)
                    val indicesEntitlementMeta = HashSet<TableInfo.Index>(0)
                    val infoEntitlementMeta = TableInfo(
                        "entitlementMeta",
                        columnsEntitlementMeta,
                        foreignKeysEntitlementMeta,
                        indicesEntitlementMeta
                    )
                    val existingEntitlementMeta = TableInfo.read(connection, "entitlementMeta")
                    // TableInfo equality compares name, columns, foreign keys and indices. Any
                    // extra, missing or differently typed column fails validation.
                    if (infoEntitlementMeta != existingEntitlementMeta) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "entitlementMeta(de.talnolor.data.ticketing.EntitlementMeta).\n" +
                                " Expected:\n" + infoEntitlementMeta + "\n" +
                                " Found:\n" + existingEntitlementMeta
                        )
                    }
                    // The content table has two NOT NULL columns, with entitlementId as the sole
                    // primary key.
                    val columnsEntitlementContent = HashMap<String, TableInfo.Column>(2)
                    columnsEntitlementContent["entitlementId"] =
                        TableInfo.Column("entitlementId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                    columnsEntitlementContent["value"] = TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    val foreignKeysEntitlementContent = HashSet<TableInfo.ForeignKey>(0)
                    val indicesEntitlementContent = HashSet<TableInfo.Index>(0)
                    val infoEntitlementContent = TableInfo(
                        "entitlementContent",
                        columnsEntitlementContent,
                        foreignKeysEntitlementContent,
                        indicesEntitlementContent
                    )
                    val existingEntitlementContent = TableInfo.read(connection, "entitlementContent")
                    if (infoEntitlementContent != existingEntitlementContent) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "entitlementContent(de.talnolor.data.ticketing.EntitlementContent).\n" +
                                " Expected:\n" + infoEntitlementContent + "\n" +
                                " Found:\n" + existingEntitlementContent
                        )
                    }
                    // Both tables match, so the schema is accepted.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "b029b244b96e4c61bddf0af1314a1dae", "fe65eb2c76436acecd0777375f34d465"
        )
        // The platform helper takes its name from the configuration and the RoomOpenHelper as its
        // callback, so every open goes through the delegate above.
        val builder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        builder.name(config.name)
        builder.callback(manager)
        return config.sqliteOpenHelperFactory.create(builder.build())
    }

    /**
     * Both tables are tracked for change notifications. There are no FTS shadow tables and no
     * views, so both maps stay empty.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, MutableSet<String>>(0)
        return InvalidationTracker(this, shadowTablesMap, viewTables, "entitlementMeta", "entitlementContent")
    }

    /**
     * No automatic migrations are defined, so the list is empty.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList()
    }

    /**
     * Must not be called on the main thread, where assertNotMainThread fails.
     */
    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // Both deletes run in one transaction. endTransaction in finally commits only when
            // setTransactionSuccessful was reached, so an exception rolls back both deletes.
            beginTransaction()
            db.execSQL("DELETE FROM `entitlementMeta`")
            db.execSQL("DELETE FROM `entitlementContent`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    /**
     * No automatic-migration specs are required.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * The DAO is registered with an empty list, meaning it needs no type converters to be supplied
     * at build time.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        typeConvertersMap[EntitlementDao::class.java] = Collections.emptyList()
        return typeConvertersMap
    }

    /**
     * Double-checked lazy creation: the first check avoids the lock once the DAO exists, and the
     * check inside the lock keeps two threads from each building their own instance.
     */
    override fun getEntitlementDao(): EntitlementDao {
        if (_entitlementDao != null) {
            return _entitlementDao!!
        }
        synchronized(this) {
            if (_entitlementDao == null) {
                _entitlementDao = EntitlementDao_Impl(this)
            }
            return _entitlementDao!!
        }
    }
}
