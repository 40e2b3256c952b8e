/*
 * Closes the dialog once READ_CONTACTS is granted; otherwise it hides the allow-access group and
 * shows the settings group.
 */
package ellazo

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import de.talnolor.utils.setVisible

class ContactsPermissionListener(val dialog: ContactPermissionInfoDialog) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(o: Map<String, Boolean>) {
        val permissionsGranted = o as Map<String?, Boolean?>
        val readContactsPermissionGranted = permissionsGranted[Manifest.permission.READ_CONTACTS]
        // A missing entry gives null, which is handled the same as a denial.
        if (readContactsPermissionGranted == true) {
            dialog.dismiss()
        } else {
            dialog.allowAccessGroup?.let { it.setVisible(false) }
            dialog.accessSettingsGroup?.let { it.setVisible(true) }
        }
    }
}
