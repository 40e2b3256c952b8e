/*
 * Implements the Room database for three tables, item, channel and event. createOpenHelper wraps a
 * delegate in a RoomOpenHelper and hands it to the configured open-helper factory; the delegate
 * creates, drops, opens and validates the three tables. On open, the delegate stores the database
 * and starts the invalidation tracker before it calls the registered callbacks. clearAllTables
 * empties the tables in one transaction, and channelDao builds one DAO per database instance on
 * first use. The DDL in createAllTables and the expected columns in onValidateSchema describe the
 * same schema, so any column change has to be made in both places.
 */
package de.talnolor.data.rss

import androidx.room.migration.AutoMigrationSpec
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.util.TableInfo
import androidx.room.RoomDatabase
import ellazo.RssChannelDao
import ellazo.RssDao

@Suppress("Deprecation")
class RssDatabase_Impl : RssDatabase() {
    /**
     * Volatile so the unlocked read in channelDao() sees an instance fully published by another
     * thread; null until the first call.
     */
    @Volatile
    @JvmField
    var _rSSChannelDao: RssChannelDao? = null

    /**
     * Builds the open helper from the context and name in config, with a RoomOpenHelper as its
     * callback. RoomOpenHelper calls the delegate's methods as it creates, opens or migrates the
     * database.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper  {
        val _openCallback: androidx.room.RoomOpenHelper = androidx.room.RoomOpenHelper(config, object :
            androidx.room.RoomOpenHelper.Delegate(3) {
            // Creates the three entity tables and the master table, then stores the identity hash
            // in a fixed row. IF NOT EXISTS keeps a repeated run from failing on tables that
            // already exist.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // The nullable columns here (readDate and the three image_ columns) must match the
                // notNull=false entries for item in onValidateSchema, or validation reports a
                // mismatch.
                db.execSQL("CREATE TABLE IF NOT EXISTS `item`" +
                    " (`id` TEXT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT NOT " +
                    "NULL, `link` TEXT NOT NULL, `description` TEXT NOT NULL, `publishDate`" +
                    " INTEGER NOT NULL, `category` TEXT NOT NULL, `readDate` INTEGER" +
                    ", `image_url` TEXT, `image_externalUrl` TEXT, `image_data` BLOB, PRIMARY" +
                    " KEY(`id`))")
                // Besides the image_ columns, only link and description are nullable. Every
                // INTEGER column here is NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `channel`" +
                    " (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `link`" +
                    " TEXT, `subscribable` INTEGER NOT NULL, `automaticDisplay` INTEGER" +
                    " NOT NULL, `description` TEXT, `publishDate` INTEGER NOT NULL, " +
                    "`listPosition` INTEGER NOT NULL, `pushId` TEXT NOT NULL, " +
                    "`hasSubscribed` INTEGER NOT NULL, `image_url` TEXT, `image_externalUrl" +
                    "` TEXT, `image_data` BLOB, PRIMARY KEY(`id`))")
                // channelId and pushId are plain TEXT columns with no foreign key, so SQLite does
                // not check that they refer to existing rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `event`" +
                    " (`id` TEXT NOT NULL, `message` TEXT NOT NULL, `receivedDate`" +
                    " INTEGER NOT NULL, `relevantDate` INTEGER NOT NULL, `visitDate` " +
                    "INTEGER, `pushId` TEXT NOT NULL, `channelId` TEXT NOT NULL, PRIMARY KEY" +
                    "(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY" +
                    " KEY," + "identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed id keeps a single row in the master table, even
                // if this runs more than once.
                db.execSQL(
                    "INSERT OR REPLACE INTO" +
                        " room_master_table (id,identity_hash) VALUES(42" +
                        ", '4d075d4e0cba6ab2ae9822a3c626561a')"
                )
            }

            // Drops only the three entity tables and then notifies each registered callback
            // through onDestructiveMigration.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `item`")
                db.execSQL("DROP TABLE IF EXISTS `channel`")
                db.execSQL("DROP TABLE IF EXISTS `event`")
                // Reads mCallbacks once into a local, so the null check and the loop use the same
                // list.
                @Suppress("LocalVariableName")
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (i in _callbacks.indices) {
                        _callbacks[i].onDestructiveMigration(db)
                    }
                }
            }

            // Only forwards to the callbacks; the tables already exist by the time this runs.
            override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (i in _callbacks.indices) {
                        _callbacks[i].onCreate(db)
                    }
                }
            }

            // mDatabase is assigned and the tracker is set up before any callback runs, so the
            // callbacks see a database the tracker already watches.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                @Suppress("LocalVariableName")
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (i in _callbacks.indices) {
                        _callbacks[i].onOpen(db)
                    }
                }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                androidx.room.util.dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Builds the expected TableInfo for each table and compares it with the live table
            // read by TableInfo.read. Tables are checked in the order item, channel, event, and
            // the first mismatch returns at once with an Expected/Found message.
            override fun onValidateSchema(db: SupportSQLiteDatabase): androidx.room.RoomOpenHelper.ValidationResult {
                // The capacity 11 equals the number of item columns. In each Column the boolean is
                // notNull and the integer is the primary-key position: 1 for id, 0 for every other
                // column.
                val _columnsItem: HashMap<String, TableInfo.Column> = HashMap(11)
                _columnsItem.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsItem.put("channelId", TableInfo.Column
                ("channelId", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsItem.put("title", TableInfo.Column
                ("title", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsItem.put("link", TableInfo.Column
                    ("link", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsItem.put("description", TableInfo.Column
                ("description", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsItem.put("publishDate", TableInfo.Column
                ("publishDate", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsItem.put("category", TableInfo.Column
                ("category", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                // readDate is the only nullable item column outside the image_ group, as in the
                // CREATE TABLE.
                _columnsItem.put("readDate", TableInfo.Column
                ("readDate", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsItem.put("image_url", TableInfo.Column
                ("image_url", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsItem.put("image_externalUrl", TableInfo.Column
                ("image_externalUrl", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsItem.put("image_data", TableInfo.Column
                ("image_data", "BLOB", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                // The empty sets match the DDL, which declares no foreign keys or indices on item.
                val _foreignKeysItem: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesItem: HashSet<TableInfo.Index> = HashSet(0)
                val _infoItem: TableInfo = TableInfo("item", _columnsItem,
                    _foreignKeysItem, _indicesItem)
                val _existingItem: TableInfo = TableInfo.read(db, "item")
                if (!_infoItem.equals(_existingItem)) {
                    // The message names the table and its entity class and prints both
                    // descriptions. For example, if the live table lacks image_data, that column
                    // appears only under Expected.
                    return androidx.room.RoomOpenHelper.ValidationResult(false, "item(de.talnolor.data.rss.RssItem).\n" +
                        " Expected:\n" + _infoItem + "\n" +
                        " Found:\n" + _existingItem)
                }
                // The capacity 14 equals the number of channel columns.
                val _columnsChannel: HashMap<String, TableInfo.Column> = HashMap(14)
                _columnsChannel.put("id", TableInfo.Column
                ("id", "TEXT", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsChannel.put("name", TableInfo.Column
                ("name", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsChannel.put("url", TableInfo.Column
                ("url", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsChannel.put("link", TableInfo.Column
                    ("link", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsChannel.put("subscribable", TableInfo.Column
                ("subscribable", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsChannel.put("automaticDisplay", TableInfo.Column
                ("automaticDisplay", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsChannel.put("description", TableInfo.Column
                ("description", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsChannel.put("publishDate", TableInfo.Column
                ("publishDate", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsChannel.put("listPosition", TableInfo.Column
                ("listPosition", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsChannel.put("pushId", TableInfo.Column
                ("pushId", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsChannel.put("hasSubscribed", TableInfo.Column
                ("hasSubscribed", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsChannel.put("image_url", TableInfo.Column
                ("image_url", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsChannel.put("image_externalUrl", TableInfo.Column
                ("image_externalUrl", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsChannel.put("image_data", TableInfo.Column
                ("image_data", "BLOB", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysChannel: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesChannel: HashSet<TableInfo.Index> = HashSet(0)
                val _infoChannel: TableInfo = TableInfo("channel", _columnsChannel,
                    _foreignKeysChannel, _indicesChannel)
                val _existingChannel: TableInfo = TableInfo.read(db, "channel")
                if (!_infoChannel.equals(_existingChannel)) {
                    return androidx.room.RoomOpenHelper.ValidationResult(false, "channel(de.talnolor.data.rss.RssChannel).\n" +
                        " Expected:\n" + _infoChannel + "\n" +
                        " Found:\n" + _existingChannel)
                }
                // The capacity 7 equals the number of event columns. visitDate is the only
                // nullable one, matching its DDL.
                val _columnsEvent: HashMap<String, TableInfo.Column> = HashMap(7)
                _columnsEvent.put("id", TableInfo.Column
                ("id", "TEXT", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("message", TableInfo.Column
                ("message", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("receivedDate", TableInfo.Column
                ("receivedDate", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("relevantDate", TableInfo.Column
                ("relevantDate", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("visitDate", TableInfo.Column
                ("visitDate", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("pushId", TableInfo.Column
                ("pushId", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsEvent.put("channelId", TableInfo.Column
                ("channelId", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysEvent: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesEvent: HashSet<TableInfo.Index> = HashSet(0)
                val _infoEvent: TableInfo = TableInfo("event", _columnsEvent,
                    _foreignKeysEvent, _indicesEvent)
                val _existingEvent: TableInfo = TableInfo.read(db, "event")
                if (!_infoEvent.equals(_existingEvent)) {
                    return androidx.room.RoomOpenHelper.ValidationResult(false, "event(de.talnolor.data.rss.RssEvent).\n" +
                        " Expected:\n" + _infoEvent + "\n" +
                        " Found:\n" + _existingEvent)
                }
                // Reached only when all three tables match their expected descriptions.
                return androidx.room.RoomOpenHelper.ValidationResult(true, null)
            }
        }, "4d075d4e0cba6ab2ae9822a3c626561a", "25234e9b9831e571d6b576531a5d1b6b")
        val _sqliteConfig: androidx.sqlite.db
        .SupportSQLiteOpenHelper
        .Configuration = SupportSQLiteOpenHelper
            .Configuration.builder(config.context).name(config.name).callback(_openCallback)
            .build()
        // The factory from config picks the concrete helper; this method only configures it.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Rejects calls on the main thread, then deletes every row from the three tables in one
     * transaction. If any DELETE throws, setTransactionSuccessful is skipped, and endTransaction
     * in the finally block rolls back all three deletes.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `item`")
            _db.execSQL("DELETE FROM `channel`")
            _db.execSQL("DELETE FROM `event`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
        }
    }

    /**
     * The tracker watches exactly the three tables created above, and the names must match them.
     * There are no shadow tables or views, so both maps are empty.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "item", "channel",
            "event")
    }

    /**
     * Maps the DAO class to an empty list, which declares that it needs no type converters.
     */
    override fun getRequiredTypeConverters(): Map<Class<out Any>, MutableList<Class<out Any?>>> {
        val _typeConvertersMap: HashMap<Class<out Any>, MutableList<Class<out Any?>>> = HashMap()
        _typeConvertersMap.put(RssChannelDao::class.java, java.util.Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Returns an empty set, so no AutoMigrationSpec instance has to be supplied.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec?>> {
        val __autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec?>> = HashSet()
        return __autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
        List<androidx.room.migration.Migration> {
        // Arrays.asList with no arguments returns a fixed-size empty list, so adding a migration
        // to it would throw UnsupportedOperationException.
        val _autoMigrations: MutableList<androidx.room.migration.Migration> = java.util.Arrays.asList<androidx.room.migration.Migration>()
        return _autoMigrations
    }

    /**
     * The fast path returns the cached DAO without locking. Otherwise the method locks on this
     * database and checks for null again, so threads that race here create only one RssChannelDao
     * between them.
     */
    public override fun channelDao(): RssDao {
        _rSSChannelDao?.let { return it }
        synchronized(this) {
            if (_rSSChannelDao == null) {
                _rSSChannelDao = RssChannelDao(this)
            }
            return _rSSChannelDao!!
        }
    }
}
