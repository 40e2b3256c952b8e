/*
 * Stack navigation entry that shows EmergencyContactsFragment, labelled with the helpers title and
 * the settings icon.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseFragment
import ellazo.EmergencyContactsFragment

object EmergencyContacts : DefaultStackNavigationAction(
        "emergency_contacts",
        R.string.haf_nav_title_helpers,
        R.drawable.haf_menu_settings
) {
    override fun createScreen(activity: FragmentActivity): BaseFragment = EmergencyContactsFragment()
}
