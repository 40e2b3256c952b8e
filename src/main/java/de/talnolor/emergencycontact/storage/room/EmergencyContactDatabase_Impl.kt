/*
 * Sets up Room storage for emergency contacts around one table, emergency_contact.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, validates and drops that table,
 * and then passes the configured callback to the factory from the DatabaseConfiguration. onOpen
 * stores the opened database and starts invalidation tracking before user callbacks run.
 * createInvalidationTracker watches the same table. contactDao lazily builds one shared DAO under
 * a lock, and clearAllTables empties the table inside a transaction.
 */
package de.talnolor.emergencycontact.storage.room

import androidx.room.migration.AutoMigrationSpec
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.DatabaseConfiguration
import ellazo.DrawableConverter
import ellazo.EmergencyContactDao
import ellazo.EmergencyContactDao_Impl
import androidx.room.InvalidationTracker
import androidx.room.migration.Migration
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.util.TableInfo
import java.util.Arrays

@Suppress("CanBeVal", "LocalVariableName", "FunctionName")
class EmergencyContactDatabase_Impl : EmergencyContactDatabase() {
    /**
     * Holds the lazily created DAO. Volatile makes a write by one thread visible to the unlocked
     * read in contactDao, so that fast path does not see a stale null after another thread has set
     * it.
     */
    @Volatile
    @JvmField
    var emergencyContactDao: EmergencyContactDao_Impl? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
            object : RoomOpenHelper.Delegate(1) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // Because uid is AUTOINCREMENT, SQLite never reuses an id, even after rows are
                    // deleted. The other three columns are NOT NULL with no default, so every
                    // insert must supply them.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `emergency_contact` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_number` TEXT NOT NULL, `name` TEXT NOT NULL, `bitmap_storage_id` INTEGER NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // The fixed row id 42 with INSERT OR REPLACE keeps exactly one hash row. The
                    // stored string is the same one passed to RoomOpenHelper after this delegate,
                    // so the two must be changed together.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a51ff89a282afc6866ec02b9bb012dec')")
                }

                // Drops only emergency_contact and leaves room_master_table in place, then tells
                // each registered callback that data was destroyed. A null callback list is
                // skipped.
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `emergency_contact`")
                    val callbacks = mCallbacks
                    if (callbacks != null) {
                        for (i in callbacks.indices) {
                            callbacks[i].onDestructiveMigration(db)
                        }
                    }
                }

                override fun onCreate(db: SupportSQLiteDatabase) {
                    val callbacks = mCallbacks
                    if (callbacks != null) {
                        for (i in callbacks.indices) {
                            callbacks[i].onCreate(db)
                        }
                    }
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // The database must be stored before internalInitInvalidationTracker runs and before user
                    // callbacks fire, so code they trigger can already use it.
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    val callbacks = mCallbacks
                    if (callbacks != null) {
                        for (i in callbacks.indices) {
                            callbacks[i].onOpen(db)
                        }
                    }
                }

                override fun onPostMigrate(db: SupportSQLiteDatabase) {
                }

                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    // Removes any full-text sync triggers before migrations run. This schema
                    // declares no shadow tables.
                    dropFtsSyncTriggers(db)
                }

                // Builds the expected table description and compares it with what SQLite reports
                // for the live table. Any difference in columns, types, nullability, primary key
                // position, foreign keys or indices fails the check.
                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsEmergencyContact: HashMap<String, TableInfo.Column> = HashMap(4)
                    // The fourth argument is the primary key position: 1 for uid and 0 for the
                    // other columns, which are not part of the key.
                    _columnsEmergencyContact.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null, 1))
                    _columnsEmergencyContact.put(
                        "phone_number",
                        TableInfo.Column("phone_number", "TEXT", true, 0, null, 1)
                    )
                    _columnsEmergencyContact.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                    _columnsEmergencyContact.put(
                        "bitmap_storage_id",
                        TableInfo.Column("bitmap_storage_id", "INTEGER", true, 0, null, 1)
                    )
                    val _foreignKeysEmergencyContact: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesEmergencyContact: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoEmergencyContact: TableInfo = TableInfo(
                        "emergency_contact", _columnsEmergencyContact,
                        _foreignKeysEmergencyContact, _indicesEmergencyContact
                    )
                    val _existingEmergencyContact: TableInfo = TableInfo.read(
                        db,
                        "emergency_contact"
                    )
                    // On a mismatch, the result carries both descriptions, so the failure message
                    // shows the expected and found schemas side by side.
                    if (!(_infoEmergencyContact == _existingEmergencyContact)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "emergency_contact(" +
                                    "de.talnolor.emergencycontact.storage.room.EmergencyContact).\n" +
                                    " Expected:\n" + _infoEmergencyContact + "\n" +
                                    " Found:\n" + _existingEmergencyContact
                        )
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            }, "a51ff89a282afc6866ec02b9bb012dec", "0392ba33ea7b1bdac855aa5ee0e36eec"
        )
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty because the schema has no shadow tables and no views. Only
        // emergency_contact is tracked, so observers of that table are notified when it changes.
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "emergency_contact")
    }

    override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
        val _typeConvertersMap: HashMap<Class<out Any?>, List<Class<out Any?>>> = HashMap()
        // Maps the DAO class to DrawableConverter, which is the converter Room must be able to
        // supply for it.
        _typeConvertersMap.put(EmergencyContactDao::class.java, Arrays.asList(DrawableConverter::class.java))
        return _typeConvertersMap
    }

    override fun clearAllTables() {
        // Fails when called on the main thread. DELETE removes every row but keeps the table, and
        // with AUTOINCREMENT the id counter is not reset. For example, after clearing rows with
        // uids 1 to 5, the next insert gets uid 6.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // The finally block always ends the transaction. If the DELETE throws,
            // setTransactionSuccessful is skipped and the delete is rolled back.
            beginTransaction()
            db.execSQL("DELETE FROM `emergency_contact`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    /**
     * No auto-migration specs are required, and getAutoMigrations returns an empty list, so no
     * automatic migration steps are offered.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList<Migration>()
    }

    /**
     * Uses double-checked locking. The first check skips the lock once the DAO exists. The second
     * check, inside synchronized, stops two threads that both saw null from each creating a DAO,
     * so every caller receives the same instance.
     */
    override fun contactDao(): EmergencyContactDao {
        if (emergencyContactDao != null) return emergencyContactDao!!
        synchronized(this) {
            if(emergencyContactDao == null) {
                emergencyContactDao = EmergencyContactDao_Impl(this)
            }
            return emergencyContactDao!!
        }
    }
}
