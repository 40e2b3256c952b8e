/*
 * Defines a navigation menu entry with its own tag, title and planner icon, whose screen factory
 * returns a new ConnectionDepartureScreen on each call.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.spf.R

import haf.ConnectionDepartureScreen
import androidx.fragment.app.FragmentActivity
import ellazo.BaseFragment

object CombinedConnectionDeparture : DefaultStackNavigationAction(
    tag = "combined_conn_dep",
    title = R.string.haf_nav_title_combined_con_dep,
    icon = R.drawable.haf_menu_planner
) {
    override fun createScreen(activity: FragmentActivity): BaseFragment = ConnectionDepartureScreen()
}
