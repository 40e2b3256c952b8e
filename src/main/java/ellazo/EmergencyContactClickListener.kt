package ellazo

import de.talnolor.emergencycontact.storage.room.EmergencyContact

/** Opens the editor for the contact clicked in the emergency contacts list. */
class EmergencyContactClickListener(val target: EmergencyContactsFragment) {
    fun onContactClicked(contact: EmergencyContact) {
        target.openContactEditor(contact)
    }
}
