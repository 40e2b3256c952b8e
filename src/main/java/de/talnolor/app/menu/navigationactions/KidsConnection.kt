/*
 * Kids-mode connection entry that reuses the planner title and icon but shows a DialRequestScreen
 * instead of the planner.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseFragment
import ellazo.DialRequestScreen

object KidsConnection : DefaultStackNavigationAction(
    "kidsapp_connection",
    R.string.haf_nav_title_planner,
    R.drawable.haf_menu_planner
) {
    override fun createScreen(activity: FragmentActivity): BaseFragment = DialRequestScreen()
}
