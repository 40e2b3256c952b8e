/*
 * Inserts, reads, updates and deletes emergency contacts through Room. Each write method first
 * checks that no suspending transaction is active, then runs its adapter inside a transaction that
 * is marked successful only if the adapter returns; the finally block always ends it, so a thrown
 * error rolls the write back. getAll returns LiveData that reruns its query whenever the
 * emergency_contact table is invalidated. The drawable type converter is fetched from the database
 * on first request and then cached on the DAO.
 */
package ellazo

import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

import de.talnolor.emergencycontact.storage.room.EmergencyContact
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase

public class EmergencyContactDao_Impl(
    database: EmergencyContactDatabase,
) : EmergencyContactDao {
    @JvmField
    internal val database: RoomDatabase

    private val insertAdapter: EntityInsertionAdapter<EmergencyContact>
    private val updateAdapter: EntityDeletionOrUpdateAdapter<EmergencyContact>
    private val deleteAdapter: EntityDeletionOrUpdateAdapter<EmergencyContact>
    private var __converter: DrawableConverter? = null

    init {
        this.database = database
        this.insertAdapter = EmergencyContactInsertionAdapter(this, database)
        this.updateAdapter = EmergencyContactUpdateAdapter(this, database)
        this.deleteAdapter = EmergencyContactDeleter(database)
    }

    public override fun insert(vararg contacts: EmergencyContact) {
        // Blocking writes are refused while a suspending transaction is active, so this call
        // throws before any transaction is opened.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertAdapter.insert(contacts)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    public override fun getAll(): LiveData<List<EmergencyContact>> {
        val _sql: String = "SELECT * FROM emergency_contact"
        // The query has no bind arguments, so it is acquired with zero parameters.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)

        // The false flag runs the callable outside a transaction each time the emergency_contact
        // table changes.
        return (database.invalidationTracker
            .createLiveData(arrayOf("emergency_contact"), false, EmergencyContactsCallable(this, _statement)))
    }

    public override fun update(vararg contacts: EmergencyContact) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            updateAdapter.handleMultiple(contacts)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    public override fun delete(vararg contacts: EmergencyContact) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            deleteAdapter.handleMultiple(contacts)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    public companion object {
        // Looks up the type converter registered on the database once and keeps it
        @JvmStatic
        public fun getConverter(dao: EmergencyContactDao_Impl): DrawableConverter? {
            // Locking on the DAO stops two threads from both looking the converter up. While the
            // lookup still yields null, later calls try again.
            synchronized(dao) {
                if (dao.__converter == null) {
                    dao.__converter = dao.database.getTypeConverter(DrawableConverter::class.java)
                }
                return dao.__converter
            }
        }
    }
}
