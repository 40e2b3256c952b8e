/*
 * Runs one of three click actions chosen by kind, casting target to the type that action needs: 0
 * hides a taxi booking fragment's connection request progress, 1 opens the app's system permission
 * settings, and any other value restores the last removed profile and redraws the profiles list.
 */
package ellazo

import android.view.View
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment
import de.talnolor.utils.openSystemPermissionSettingsForApp

/**
 * actions on view click
 *
 */
class ActionClickListener7(
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as TaxiBookingFragment
                (fragment.controllerLazy.value as ConnectionRequestActions).setProgressVisible(false)
            }
            1 -> {
                val arHelper = target as ActivityResultHelper
                val view = arHelper.contactView
                val context = view?.context
                // Does nothing when the helper has no contact view.
                context?.let {
                    it.openSystemPermissionSettingsForApp()
                }
            }
            else -> {
                val fragment = target as ProfilesFragment
                // Undoes the swipe delete (restores the removed profile) before the list is redrawn.
                ProfileRepositoryProvider.getProfileProvider()!!.restoreRemovedProfile()
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }
}
