package ellazo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import de.talnolor.emergencycontact.storage.room.EmergencyContact
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase

/**
 * The emergency contacts as the list screen shows them, read from the contacts' Room store.
 */
class EmergencyContactsViewModel(application: Application) : AndroidViewModel(application) {

    val contacts: LiveData<List<EmergencyContact>> = database(application).contactDao().all

    /** Whether contacts may be added; nothing in the app restricts it. */
    val isEditingAllowed: LiveData<Boolean> = MutableLiveData(true)

    companion object {
        /** Returns the store's shared instance, opened on first use. */
        @JvmStatic
        @Synchronized
        fun database(application: Application): EmergencyContactDatabase =
            EmergencyContactDatabase.instance ?: Room.databaseBuilder(
                application, EmergencyContactDatabase::class.java, "haf-emergency-contacts"
            ).addTypeConverter(DrawableConverter(application)).build().also { EmergencyContactDatabase.instance = it }
    }
}
