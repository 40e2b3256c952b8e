package ellazo

import android.Manifest
import de.talnolor.utils.setVisible

class ContactsPermissionListener(val dialog: ContactPermissionInfoDialog) : Consumer2 {

    override fun onResult(o: Any?) {
        // A missing or null READ_CONTACTS entry counts as denied.
        val permissionsGranted = o as Map<String?, Boolean?>
        val readContactsPermissionGranted = permissionsGranted[Manifest.permission.READ_CONTACTS]
        if (readContactsPermissionGranted == true) {
            dialog.dismiss()
        } else {
            // On denial, hide the allow controls and show the route to settings.
            dialog.allowAccessGroup?.let { it.setVisible(false) }
            dialog.accessSettingsGroup?.let { it.setVisible(true) }
        }
    }
}
