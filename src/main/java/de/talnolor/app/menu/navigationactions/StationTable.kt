/*
 * Departure board menu entry; each createScreen call returns a new StationTableFragment without
 * arguments.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseMenuFragment
import ellazo.StationTableFragment

object StationTable : DefaultStackNavigationAction("departure", R.string.haf_nav_title_timetable, R.drawable.haf_menu_timetable) {
    override fun createScreen(activity: FragmentActivity): BaseMenuFragment {
        return StationTableFragment()
    }
}
