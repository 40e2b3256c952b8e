package ellazo

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import de.talnolor.emergencycontact.storage.room.EmergencyContact

/**
 * The emergency contact editor's state: the contact being edited (null for a new one), its name,
 * number and photo as entered, and the contacts' store.
 */
class EmergencyContactEditViewModel(
    @JvmField val preferences: PreferencesDataSource,
    @JvmField val repository: EmergencyContactDataSource
) {
    @JvmField
    var contact: EmergencyContact? = null

    @JvmField
    val contacts: LiveData<List<EmergencyContact>> = repository.contacts

    @JvmField
    val contactName = MutableLiveData<String>()

    val name = MutableLiveData<CharSequence>("")
    val phoneNumber = MutableLiveData<CharSequence>("")
    val photo = MutableLiveData<Drawable?>()

    /** Only a stored contact can be deleted; while shown it keeps [contacts] loaded, which the delete counts. */
    val canDelete = MediatorLiveData(false).apply { addSource(contacts) {} }

    /** True while name and number are both given and differ from the stored contact's. */
    val saveEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = { _: Any? -> value = isComplete() && isChanged() }
        addSource(name, update)
        addSource(phoneNumber, update)
        addSource(photo, update)
    }.distinctUntilChanged()

    private fun isComplete() = !name.value.isNullOrBlank() && !phoneNumber.value.isNullOrBlank()

    private fun isChanged(): Boolean {
        val stored = contact ?: return true
        return stored.name != name.value?.toString() || stored.phoneNumber != phoneNumber.value?.toString() ||
            stored.drawable !== photo.value
    }

    fun setContact(contact: EmergencyContact?) {
        this.contact = contact
        contactName.value = contact?.name
        name.value = contact?.name.orEmpty()
        phoneNumber.value = contact?.phoneNumber.orEmpty()
        photo.value = contact?.drawable
        canDelete.value = contact != null
    }

    /** The editor is left without saving: the entries go back to the stored contact's. */
    fun onLeave() {
        setContact(contact)
    }

    /** Stores the entered contact: a new one is added, a loaded one updated. */
    fun save() {
        val stored = contact
        if (stored == null) {
            repository.insert(EmergencyContact(name.value.toString(), phoneNumber.value.toString(), DrawableIcon(photo.value, -1)))
        } else {
            val edited = EmergencyContact(stored)
            edited.name = name.value.toString()
            edited.phoneNumber = phoneNumber.value.toString()
            edited.setDrawable(photo.value)
            repository.update(edited)
        }
    }
}
