package ellazo

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import de.talnolor.emergencycontact.storage.room.EmergencyContact
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The emergency contacts' Room store as the contact editor uses it: the contacts, and writes that
 * run on the store's own thread, off the main thread.
 */
class EmergencyContactDataSource(context: Context) {

    private val dao = EmergencyContactsViewModel.database(context.applicationContext as Application).contactDao()

    @JvmField
    val executor: ExecutorService = EXECUTOR

    val contacts: LiveData<List<EmergencyContact>> = dao.all

    fun insert(contact: EmergencyContact) = executor.execute { dao.insert(contact) }

    fun update(contact: EmergencyContact) = executor.execute { dao.update(contact) }

    inner class DeleteTask(private val contacts: Array<EmergencyContact>) : Runnable {
        override fun run() = dao.delete(*contacts)
    }

    companion object {
        private val EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()
    }
}
