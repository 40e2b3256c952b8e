/*
 * Implements the abstract push database for Room. createOpenHelper wires a RoomOpenHelper whose
 * delegate creates, drops, migrates and validates the five tables connection_abo, interval_abo,
 * journey_abo, region_abo and push_event. When the file opens, RoomOpenHelper creates the tables
 * if the file is new, or migrates an older file and validates the result, and then calls onOpen.
 * The same five table names appear in the CREATE, DROP, DELETE, validation and invalidation lists,
 * so any table that is added or renamed must be changed in each of them. getPushDao hands out one
 * lazily built data access object per database instance.
 */
package de.talnolor.data.push

import androidx.room.migration.AutoMigrationSpec
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.Migration
import androidx.room.RoomOpenHelper
import ellazo.PushAboDao
import ellazo.PushAboRepository
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.dropFtsSyncTriggers
import java.util.Arrays
import java.util.Collections

@Suppress("UNCHECKED_CAST")
class PushDatabase_Impl : PushDatabase() {

    @Volatile
    private var pushDao: PushAboDao? = null

    /**
     * Called by Room while the database is built. The returned helper opens the file named in
     * configuration and routes its create, upgrade and open events through the RoomOpenHelper
     * below.
     */
    override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The 2 is the schema version this class describes. A file stored at version 1 reaches it
        // through the migration added in getInstance, since getAutoMigrations supplies none.
        val _openCallback = object : RoomOpenHelper.Delegate(2) {
            // Runs when the file has no tables yet, and after dropAllTables when Room rebuilds the
            // schema. IF NOT EXISTS leaves an existing table of the same name untouched instead of
            // failing.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Every column defined here must agree in name, type, NOT NULL and primary key
                // position with the connection_abo entries in onValidateSchema, or a freshly
                // created file fails its own validation. For example, id is TEXT NOT NULL with
                // primary key position 1 in both places.
                db.execSQL("CREATE TABLE IF NOT EXISTS `connection_abo` (`connection` TEXT NOT NULL, `reqParams` TEXT NOT NULL, `id` TEXT NOT NULL, `checksum` TEXT, `checksumAnyDay` TEXT, `isNavigationAbo` INTEGER NOT NULL, `status` TEXT NOT NULL, `selectedWeekdays` TEXT NOT NULL, `partDescription` TEXT, `monitorFlags` TEXT, `endDate` INTEGER, `subscribedChannelIds` TEXT NOT NULL, `noSound` INTEGER NOT NULL, `pauseLimit` INTEGER, `notifyDepartureWithoutRTMin` INTEGER NOT NULL, `notifyLeadTime` INTEGER NOT NULL, `notifyInitialDelay` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // interval_abo stores only reqParams as request data, without the connection and
                // checksum columns of connection_abo.
                db.execSQL("CREATE TABLE IF NOT EXISTS `interval_abo` (`reqParams` TEXT NOT NULL, `id` TEXT NOT NULL, `status` TEXT NOT NULL, `selectedWeekdays` TEXT NOT NULL, `partDescription` TEXT, `monitorFlags` TEXT, `endDate` INTEGER, `subscribedChannelIds` TEXT NOT NULL, `noSound` INTEGER NOT NULL, `pauseLimit` INTEGER, `notifyDepartureWithoutRTMin` INTEGER NOT NULL, `notifyLeadTime` INTEGER NOT NULL, `notifyInitialDelay` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // journeyDepartureTime and journeyArrivalTime are nullable INTEGER columns, like
                // endDate and pauseLimit. They are the extra columns MIGRATION_1_2 shifts for this
                // table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `journey_abo` (`journey` TEXT NOT NULL, `id` TEXT NOT NULL, `journeyDepartureLocation` TEXT, `journeyArrivalLocation` TEXT, `journeyDepartureTime` INTEGER, `journeyArrivalTime` INTEGER, `status` TEXT NOT NULL, `selectedWeekdays` TEXT NOT NULL, `partDescription` TEXT, `monitorFlags` TEXT, `endDate` INTEGER, `subscribedChannelIds` TEXT NOT NULL, `noSound` INTEGER NOT NULL, `pauseLimit` INTEGER, `notifyDepartureWithoutRTMin` INTEGER NOT NULL, `notifyLeadTime` INTEGER NOT NULL, `notifyInitialDelay` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // region_abo is keyed by the TEXT id, not by regionId, and has no unique index, so
                // several rows may share a regionId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `region_abo` (`regionId` INTEGER NOT NULL, `id` TEXT NOT NULL, `regionName` TEXT, `status` TEXT NOT NULL, `selectedWeekdays` TEXT NOT NULL, `partDescription` TEXT, `monitorFlags` TEXT, `endDate` INTEGER, `subscribedChannelIds` TEXT NOT NULL, `noSound` INTEGER NOT NULL, `pauseLimit` INTEGER, `notifyDepartureWithoutRTMin` INTEGER NOT NULL, `notifyLeadTime` INTEGER NOT NULL, `notifyInitialDelay` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // id is an AUTOINCREMENT rowid, so SQLite never reuses a deleted id in this table.
                // received is NOT NULL while timestamp may be NULL, matching the validation
                // entries.
                db.execSQL("CREATE TABLE IF NOT EXISTS `push_event` (`aboId` TEXT NOT NULL, `received` INTEGER NOT NULL, `message` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER)")
                // room_master_table holds one row with id 42 that carries the identity hash.
                // INSERT OR REPLACE overwrites that row on every call, so the table never holds
                // two hashes.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This hash must equal the first hash given to RoomOpenHelper below, which
                // compares it with the stored value each time the database opens and refuses a
                // file whose hash differs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04c006dda9cbfd884e25d575a0546445')")
            }

            // Drops the five tables, then notifies each builder callback through
            // onDestructiveMigration. RoomOpenHelper uses this when it rebuilds the schema instead
            // of migrating, so all stored subscriptions and events are lost.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `connection_abo`")
                db.execSQL("DROP TABLE IF EXISTS `interval_abo`")
                db.execSQL("DROP TABLE IF EXISTS `journey_abo`")
                db.execSQL("DROP TABLE IF EXISTS `region_abo`")
                db.execSQL("DROP TABLE IF EXISTS `push_event`")
                // mCallbacks is the list of callbacks added on the builder, such as the one from
                // getInstance, and it may be null when none were added.
                if (mCallbacks != null) {
                    val _size: Int = mCallbacks!!.size
                    for (_i in 0 until _size) {
                        // Callbacks are notified in the order they were added, after the tables
                        // are already gone.
                        mCallbacks!!.get(_i).onDestructiveMigration(db)
                    }
                }
            }

            // Runs after createAllTables for a new file, so the builder callbacks' onCreate
            // already sees the tables.
            override fun onCreate(db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    val _size: Int = mCallbacks!!.size
                    for (_i in 0 until _size) {
                        mCallbacks!!.get(_i).onCreate(db)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase is stored first so that RoomDatabase methods used by the callbacks act
                // on this open connection.
                mDatabase = db
                // Prepares the invalidation tracker on this connection before the callbacks
                // receive the database.
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    val _size: Int = mCallbacks!!.size
                    for (_i in 0 until _size) {
                        mCallbacks!!.get(_i).onOpen(db)
                    }
                }
            }

            // Nothing has to happen before the migrations run for this schema.
            override fun onPreMigrate(db: SupportSQLiteDatabase) {}

            // RoomOpenHelper checks the migrated schema against onValidateSchema after this.
            override fun onPostMigrate(db: SupportSQLiteDatabase) {
                // Removes any FTS content-sync triggers Room left in the file. None of the five
                // tables created here is an FTS table, so this only clears leftovers.
                dropFtsSyncTriggers(db)
            }

            // Builds the expected description of each table and compares it with TableInfo.read of
            // the real file, one table at a time. The first mismatch returns an invalid result
            // naming the table and both descriptions, and the later tables are not checked.
            // MIGRATION_1_2 only runs UPDATE statements, so a version 1 file passes here only if
            // its tables already have exactly these columns.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // The initial capacity of 17 is the number of columns put below, one for each
                // column of the connection_abo CREATE statement.
                val _columnsConnectionPushAbo: HashMap<String, TableInfo.Column> =
                    HashMap<String, TableInfo.Column>(17)
                // The Column arguments are name, type affinity, NOT NULL flag, primary key
                // position (0 means not part of the key), default value and origin. Here,
                // connection must be TEXT NOT NULL and outside the key.
                _columnsConnectionPushAbo.put(
                    "connection",
                    Column("connection", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsConnectionPushAbo.put(
                    "reqParams",
                    Column("reqParams", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                // Position 1 marks id as the first and only primary key column, matching PRIMARY
                // KEY(`id`).
                _columnsConnectionPushAbo.put(
                    "id",
                    Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsConnectionPushAbo.put(
                    "checksum",
                    Column("checksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsConnectionPushAbo.put(
                    "checksumAnyDay",
                    Column("checksumAnyDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsConnectionPushAbo.put(
                    "isNavigationAbo",
                    Column("isNavigationAbo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsConnectionPushAbo.put(
                    "status",
                    Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsConnectionPushAbo.put(
                    "selectedWeekdays",
                    Column(
                        "selectedWeekdays",
                        "TEXT",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsConnectionPushAbo.put(
                    "partDescription",
                    Column(
                        "partDescription",
                        "TEXT",
                        false,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsConnectionPushAbo.put(
                    "monitorFlags",
                    Column("monitorFlags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                // endDate is nullable here and in the other three abo tables, so MIGRATION_1_2 may
                // subtract from NULL. That leaves the value NULL and the column type unchanged.
                _columnsConnectionPushAbo.put(
                    "endDate",
                    Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsConnectionPushAbo.put(
                    "subscribedChannelIds",
                    Column(
                        "subscribedChannelIds",
                        "TEXT",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsConnectionPushAbo.put(
                    "noSound",
                    Column("noSound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                // pauseLimit, like endDate, is nullable and is one of the columns MIGRATION_1_2
                // shifts by the day offset.
                _columnsConnectionPushAbo.put(
                    "pauseLimit",
                    Column("pauseLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsConnectionPushAbo.put(
                    "notifyDepartureWithoutRTMin",
                    Column(
                        "notifyDepartureWithoutRTMin",
                        "INTEGER",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsConnectionPushAbo.put(
                    "notifyLeadTime",
                    Column(
                        "notifyLeadTime",
                        "INTEGER",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsConnectionPushAbo.put(
                    "notifyInitialDelay",
                    Column(
                        "notifyInitialDelay",
                        "INTEGER",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                // No foreign keys or indices are declared, so the existing table must also have
                // none. An index created on connection_abo anywhere else would fail this
                // comparison.
                val _foreignKeysConnectionPushAbo: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                val _indicesConnectionPushAbo: HashSet<TableInfo.Index> =
                    HashSet<TableInfo.Index>(0)
                // Expected shape of connection_abo, assembled from the maps above. Its name must
                // match the name passed to TableInfo.read.
                val _infoConnectionPushAbo: TableInfo = TableInfo(
                    "connection_abo",
                    _columnsConnectionPushAbo,
                    _foreignKeysConnectionPushAbo,
                    _indicesConnectionPushAbo
                )
                // Reads the live schema of the table from the open file. A table that does not
                // exist yields a description with no columns, which cannot equal the expected one.
                val _existingConnectionPushAbo: TableInfo =
                    TableInfo.read(db, "connection_abo")
                if (!_infoConnectionPushAbo.equals(_existingConnectionPushAbo)) {
                    // Returning invalid makes RoomOpenHelper fail the open and report this text,
                    // which lists the expected and the found table description.
                    return RoomOpenHelper.ValidationResult(
                        false,
                        "connection_abo(de.talnolor.data.ConnectionPushAbo).\n" + " Expected:\n" + _infoConnectionPushAbo + "\n" + " Found:\n" + _existingConnectionPushAbo
                    )
                }
                // 13 is the column count of interval_abo, which lacks the connection, checksum,
                // checksumAnyDay and isNavigationAbo columns of connection_abo.
                val _columnsIntervalPushAbo: HashMap<String, TableInfo.Column> =
                    HashMap<String, TableInfo.Column>(13)
                _columnsIntervalPushAbo.put(
                    "reqParams",
                    Column("reqParams", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsIntervalPushAbo.put(
                    "id",
                    Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsIntervalPushAbo.put(
                    "status",
                    Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsIntervalPushAbo.put(
                    "selectedWeekdays",
                    Column(
                        "selectedWeekdays",
                        "TEXT",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsIntervalPushAbo.put(
                    "partDescription",
                    Column(
                        "partDescription",
                        "TEXT",
                        false,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsIntervalPushAbo.put(
                    "monitorFlags",
                    Column("monitorFlags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsIntervalPushAbo.put(
                    "endDate",
                    Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsIntervalPushAbo.put(
                    "subscribedChannelIds",
                    Column(
                        "subscribedChannelIds",
                        "TEXT",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsIntervalPushAbo.put(
                    "noSound",
                    Column("noSound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsIntervalPushAbo.put(
                    "pauseLimit",
                    Column("pauseLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsIntervalPushAbo.put(
                    "notifyDepartureWithoutRTMin",
                    Column(
                        "notifyDepartureWithoutRTMin",
                        "INTEGER",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsIntervalPushAbo.put(
                    "notifyLeadTime",
                    Column(
                        "notifyLeadTime",
                        "INTEGER",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsIntervalPushAbo.put(
                    "notifyInitialDelay",
                    Column(
                        "notifyInitialDelay",
                        "INTEGER",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                val _foreignKeysIntervalPushAbo: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                val _indicesIntervalPushAbo: HashSet<TableInfo.Index> =
                    HashSet<TableInfo.Index>(0)
                val _infoIntervalPushAbo: TableInfo = TableInfo(
                    "interval_abo",
                    _columnsIntervalPushAbo,
                    _foreignKeysIntervalPushAbo,
                    _indicesIntervalPushAbo
                )
                val _existingIntervalPushAbo: TableInfo = TableInfo.read(db, "interval_abo")
                // A mismatch here stops validation before journey_abo, region_abo and push_event
                // are examined.
                if (!_infoIntervalPushAbo.equals(_existingIntervalPushAbo)) {
                    return RoomOpenHelper.ValidationResult(
                        false,
                        "interval_abo(de.talnolor.data.IntervalPushAbo).\n" + " Expected:\n" + _infoIntervalPushAbo + "\n" + " Found:\n" + _existingIntervalPushAbo
                    )
                }
                // 17 columns: journey_abo has the twelve columns interval_abo keeps besides
                // reqParams, plus journey, the two location columns and the two time columns.
                val _columnsJourneyPushAbo: HashMap<String, TableInfo.Column> =
                    HashMap<String, TableInfo.Column>(17)
                _columnsJourneyPushAbo.put(
                    "journey",
                    Column("journey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsJourneyPushAbo.put(
                    "id",
                    Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsJourneyPushAbo.put(
                    "journeyDepartureLocation",
                    Column(
                        "journeyDepartureLocation",
                        "TEXT",
                        false,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsJourneyPushAbo.put(
                    "journeyArrivalLocation",
                    Column(
                        "journeyArrivalLocation",
                        "TEXT",
                        false,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                // Nullable INTEGER. MIGRATION_1_2 subtracts the day offset from it along with
                // journeyArrivalTime.
                _columnsJourneyPushAbo.put(
                    "journeyDepartureTime",
                    Column(
                        "journeyDepartureTime",
                        "INTEGER",
                        false,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsJourneyPushAbo.put(
                    "journeyArrivalTime",
                    Column(
                        "journeyArrivalTime",
                        "INTEGER",
                        false,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsJourneyPushAbo.put(
                    "status",
                    Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsJourneyPushAbo.put(
                    "selectedWeekdays",
                    Column(
                        "selectedWeekdays",
                        "TEXT",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsJourneyPushAbo.put(
                    "partDescription",
                    Column(
                        "partDescription",
                        "TEXT",
                        false,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsJourneyPushAbo.put(
                    "monitorFlags",
                    Column("monitorFlags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsJourneyPushAbo.put(
                    "endDate",
                    Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsJourneyPushAbo.put(
                    "subscribedChannelIds",
                    Column(
                        "subscribedChannelIds",
                        "TEXT",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsJourneyPushAbo.put(
                    "noSound",
                    Column("noSound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsJourneyPushAbo.put(
                    "pauseLimit",
                    Column("pauseLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsJourneyPushAbo.put(
                    "notifyDepartureWithoutRTMin",
                    Column(
                        "notifyDepartureWithoutRTMin",
                        "INTEGER",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsJourneyPushAbo.put(
                    "notifyLeadTime",
                    Column(
                        "notifyLeadTime",
                        "INTEGER",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsJourneyPushAbo.put(
                    "notifyInitialDelay",
                    Column(
                        "notifyInitialDelay",
                        "INTEGER",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                val _foreignKeysJourneyPushAbo: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                val _indicesJourneyPushAbo: HashSet<TableInfo.Index> =
                    HashSet<TableInfo.Index>(0)
                val _infoJourneyPushAbo: TableInfo = TableInfo(
                    "journey_abo",
                    _columnsJourneyPushAbo,
                    _foreignKeysJourneyPushAbo,
                    _indicesJourneyPushAbo
                )
                // A journey_abo whose time columns were declared NOT NULL in the file would not
                // match here, because nullability is part of the comparison.
                val _existingJourneyPushAbo: TableInfo = TableInfo.read(db, "journey_abo")
                if (!_infoJourneyPushAbo.equals(_existingJourneyPushAbo)) {
                    return RoomOpenHelper.ValidationResult(
                        false,
                        "journey_abo(de.talnolor.data.JourneyPushAbo).\n" + " Expected:\n" + _infoJourneyPushAbo + "\n" + " Found:\n" + _existingJourneyPushAbo
                    )
                }
                // 14 columns: the twelve shared ones plus regionId and regionName.
                val _columnsRegionPushAbo: HashMap<String, TableInfo.Column> =
                    HashMap<String, TableInfo.Column>(14)
                // regionId must be a NOT NULL INTEGER but is not part of the key, which stays on
                // id.
                _columnsRegionPushAbo.put(
                    "regionId",
                    Column("regionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsRegionPushAbo.put(
                    "id",
                    Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsRegionPushAbo.put(
                    "regionName",
                    Column("regionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsRegionPushAbo.put(
                    "status",
                    Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsRegionPushAbo.put(
                    "selectedWeekdays",
                    Column(
                        "selectedWeekdays",
                        "TEXT",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsRegionPushAbo.put(
                    "partDescription",
                    Column(
                        "partDescription",
                        "TEXT",
                        false,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsRegionPushAbo.put(
                    "monitorFlags",
                    Column("monitorFlags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsRegionPushAbo.put(
                    "endDate",
                    Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsRegionPushAbo.put(
                    "subscribedChannelIds",
                    Column(
                        "subscribedChannelIds",
                        "TEXT",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsRegionPushAbo.put(
                    "noSound",
                    Column("noSound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsRegionPushAbo.put(
                    "pauseLimit",
                    Column("pauseLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsRegionPushAbo.put(
                    "notifyDepartureWithoutRTMin",
                    Column(
                        "notifyDepartureWithoutRTMin",
                        "INTEGER",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsRegionPushAbo.put(
                    "notifyLeadTime",
                    Column(
                        "notifyLeadTime",
                        "INTEGER",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                _columnsRegionPushAbo.put(
                    "notifyInitialDelay",
                    Column(
                        "notifyInitialDelay",
                        "INTEGER",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                )
                val _foreignKeysRegionPushAbo: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                val _indicesRegionPushAbo: HashSet<TableInfo.Index> =
                    HashSet<TableInfo.Index>(0)
                val _infoRegionPushAbo: TableInfo = TableInfo(
                    "region_abo",
                    _columnsRegionPushAbo,
                    _foreignKeysRegionPushAbo,
                    _indicesRegionPushAbo
                )
                val _existingRegionPushAbo: TableInfo = TableInfo.read(db, "region_abo")
                // A failure on region_abo leaves push_event unchecked.
                if (!_infoRegionPushAbo.equals(_existingRegionPushAbo)) {
                    return RoomOpenHelper.ValidationResult(
                        false,
                        "region_abo(de.talnolor.data.RegionPushAbo).\n" + " Expected:\n" + _infoRegionPushAbo + "\n" + " Found:\n" + _existingRegionPushAbo
                    )
                }
                // 5 columns for push_event, which shares none of the subscription columns. aboId
                // is plain TEXT with no foreign key to any abo table.
                val _columnsPushEvent: HashMap<String, TableInfo.Column> =
                    HashMap<String, TableInfo.Column>(5)
                _columnsPushEvent.put(
                    "aboId",
                    Column("aboId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsPushEvent.put(
                    "received",
                    Column("received", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                _columnsPushEvent.put(
                    "message",
                    Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                // The AUTOINCREMENT id is recorded as an INTEGER NOT NULL column at key position
                // 1. AUTOINCREMENT itself is not part of this description.
                _columnsPushEvent.put(
                    "id",
                    Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                )
                // timestamp is nullable while received is not. These two are the columns
                // MIGRATION_1_2 shifts in this table.
                _columnsPushEvent.put(
                    "timestamp",
                    Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                val _foreignKeysPushEvent: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                val _indicesPushEvent: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoPushEvent: TableInfo = TableInfo(
                    "push_event",
                    _columnsPushEvent,
                    _foreignKeysPushEvent,
                    _indicesPushEvent
                )
                val _existingPushEvent: TableInfo = TableInfo.read(db, "push_event")
                if (!_infoPushEvent.equals(_existingPushEvent)) {
                    return RoomOpenHelper.ValidationResult(
                        false,
                        "push_event(de.talnolor.data.PushEvent).\n" + " Expected:\n" + _infoPushEvent + "\n" + " Found:\n" + _existingPushEvent
                    )
                }
                // Reached only when all five tables matched their expected descriptions.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }
        // The first hash must equal the value written into room_master_table by createAllTables.
        // The second is the alternative hash that RoomOpenHelper's identity check also accepts, so
        // a file carrying either one opens.
        val _openHelper = RoomOpenHelper(
            configuration,
            _openCallback,
            "04c006dda9cbfd884e25d575a0546445",
            "517b8ad39dafcbd1f9a6607a45c4c729"
        )
        // Wraps RoomOpenHelper as the SQLite open callback for the file named in configuration,
        // which getInstance sets to haf-push-database.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name).callback(_openHelper).build()
        // The factory comes from the builder configuration. The returned helper is what
        // super.openHelper gives back in clearAllTables.
        val _helper: SupportSQLiteOpenHelper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Empties all five tables in one transaction and then compacts the file. The table structure,
     * the identity row and push_event's AUTOINCREMENT counter in sqlite_sequence are kept, so new
     * events continue numbering after the old highest id.
     */
    override fun clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // which getInstance does not do.
        super.assertNotMainThread()
        // writableDatabase opens the file if needed, which can run creation or migration first.
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // The transaction makes the five deletes commit together or, if one throws, not at
            // all.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `connection_abo`")
            _db.execSQL("DELETE FROM `interval_abo`")
            _db.execSQL("DELETE FROM `journey_abo`")
            _db.execSQL("DELETE FROM `region_abo`")
            _db.execSQL("DELETE FROM `push_event`")
            // Success is marked only after every delete has run. An exception skips this line, so
            // endTransaction rolls the deletes back.
            super.setTransactionSuccessful()
        } finally {
            // endTransaction runs in finally so the transaction is closed even when a delete
            // throws. The checkpoint and VACUUM below still run in that case before the exception
            // propagates.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite cannot VACUUM inside a transaction, so the compaction is skipped when the
            // caller was already in an outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * The tracker watches the five tables by name. There are no FTS shadow tables and no views,
     * hence the empty maps.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // Observers registered for any of these names are told when a write through this database
        // touches that table. A table missing from this list would never report changes.
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "connection_abo",
            "interval_abo",
            "journey_abo",
            "region_abo",
            "push_event"
        )
    }

    /**
     * Maps the data access interface to an empty list, so Room requires no type converters to be
     * supplied for it.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> =
            HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(PushAboRepository::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Returns an empty set, so the builder need not supply any auto-migration spec objects.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
            HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        // There are no auto-migrations, so schema changes rely only on the migrations added
        // through the builder, such as MIGRATION_1_2.
        val _autoMigrations: List<Migration> = Arrays.asList(*arrayOf<Migration>())
        return _autoMigrations
    }

    /**
     * Lazily creates one PushAboDao for this database and returns it typed as PushAboRepository.
     * Later calls return the same object.
     */
    public override fun getPushDao(): PushAboRepository {
        // Fast path without locking once the object exists. Because pushDao is @Volatile, this
        // read sees a fully published value.
        if (pushDao != null) {
            return pushDao!!
        } else {
            synchronized(this) {
                // Checked again inside the lock so that two threads that both saw null do not each
                // create an object.
                if (pushDao == null) {
                    pushDao = PushAboDao(this)
                }
                // Returns from inside the lock, so the value read is the one this caller or an
                // earlier one stored.
                return pushDao!!
            }
        }
    }
}
