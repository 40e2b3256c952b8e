/*
 * Handles the contacts permission result. A grant starts the owner's contact launcher. A refusal
 * may show a snackbar whose action asks for READ_CONTACTS again.
 */
package ellazo

import android.Manifest
import com.google.android.material.snackbar.Snackbar
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.material.createSnackbar
import kotlin.Unit

internal class ContactsPermissionCallback(private val owner: ActivityResultHelper) :
    Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            owner.contactLauncher.launch(0, null)
        } else {
            val v = owner.contactView
            // The snackbar shows only within 1000 ms of the owner's last selection time and only
            // if a view is present. For example, 800 ms later shows it, while 1200 ms later skips
            // it.
            if (DateTimeUtils.currentTimeMillis - owner.lastSelectionTime < 1000L && v != null) {
                v.createSnackbar(de.talnolor.common.R.string.haf_permission_contacts_snackbar,
                    Snackbar.LENGTH_LONG
                )
                    ?.setAction(de.talnolor.common.R.string.haf_permission_contacts_snackbar_action) { view ->
                        owner.actionPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                    }
                    ?.show()
            }
        }
    }
}
