/*
 * Click listener whose integer code picks the action: 0 opens the app's system permission settings
 * from a contact-permission dialog, and any other code triggers the search button's listener.
 */
package ellazo

import android.content.Context
import android.view.View
import de.talnolor.ui.view.OnlineOfflineSearchButton
import de.talnolor.utils.openSystemPermissionSettingsForApp

class SearchClickListener2(private val youngCode: Int, private val old: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (youngCode) {
            0 -> {
                val fragment = old as ContactPermissionInfoDialog
                val context: Context = fragment.requireContext()
                context.openSystemPermissionSettingsForApp()
                return
            }
            else -> {
                val oSListener =
                    (old as OnlineOfflineSearchButton).searchListener
                // Nothing happens when the button has no listener.
                oSListener?.onSearch(true)
            }
        }
    }
}
