/*
 * Stack navigation entry for the start screen; each populate creates a fresh HomeScreenFragment.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseFragment
import ellazo.HomeScreenFragment

object Home : DefaultStackNavigationAction(
    "home",
    R.string.haf_nav_title_home,
    R.drawable.haf_menu_home
) {
    override fun createScreen(activity: FragmentActivity): BaseFragment = HomeScreenFragment()
}
