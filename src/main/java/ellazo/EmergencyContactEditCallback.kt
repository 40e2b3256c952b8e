package ellazo

/** What the emergency contact editor does once its contact is saved: it closes. */
class EmergencyContactEditCallback(private val fragment: EmergencyContactEditFragment) {
    fun onContactSaved() {
        fragment.getNavigator().trimRoute()
    }
}
