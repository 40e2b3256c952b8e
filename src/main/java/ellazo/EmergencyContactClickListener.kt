/*
 * Passes a clicked emergency contact on to the fragment's openContactEditor.
 */
package ellazo

import de.talnolor.emergencycontact.storage.room.EmergencyContact

class EmergencyContactClickListener(val target: EmergencyContactsFragment) {
    fun onContactClicked(contact: EmergencyContact) {
        target.openContactEditor(contact)
    }
}
