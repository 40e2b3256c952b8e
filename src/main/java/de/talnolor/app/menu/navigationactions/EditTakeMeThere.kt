/*
 * Stack navigation entry that shows MyAddressesScreen under the tag "editTakeMe", reusing the
 * favourites icon.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseFragment
import ellazo.MyAddressesScreen

object EditTakeMeThere : DefaultStackNavigationAction(
    "editTakeMe",
    R.string.haf_nav_title_edit_take_me,
    R.drawable.haf_menu_favorites
) {
    override fun createScreen(activity: FragmentActivity): BaseFragment = MyAddressesScreen()
}
