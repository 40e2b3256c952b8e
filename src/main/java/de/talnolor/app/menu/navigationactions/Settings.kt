/*
 * Settings menu entry; each createScreen call returns a new SettingsFragment without any
 * arguments.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseMenuFragment
import ellazo.SettingsFragment

object Settings : DefaultStackNavigationAction("settings", R.string.haf_nav_title_settings, R.drawable.haf_menu_settings) {
    override fun createScreen(activity: FragmentActivity): BaseMenuFragment = SettingsFragment()
}
