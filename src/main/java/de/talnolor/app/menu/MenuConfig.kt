/*
 * Defines the layouts for the bottom navigation, the home shortcuts and the side drawer as
 * extension functions on NavigationMenuBuilder. Each action call appends one entry, so the call
 * order here fixes each entry's priority (1000, 2000, ...). The optional blocks replace an
 * action's default icon.
 */
package de.talnolor.app.menu

import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.app.menu.navigationactions.Home
import de.talnolor.app.menu.navigationactions.MobilityMap
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.app.menu.navigationactions.Settings
import de.talnolor.app.menu.navigationactions.StationTable

fun NavigationMenuBuilder.bottomNavigation() {
    action(ConnectionSearch) {
        icon = R.drawable.haf_bottom_navigation_planner
    }

    action(StationTable) {
        icon = R.drawable.haf_bottom_navigation_timetable
    }

    action(Settings) {
        icon = R.drawable.haf_bottom_navigation_setting
    }
}

fun NavigationMenuBuilder.homeModuleShortcuts() {
    action(ConnectionSearch)
    action(StationTable)
    action(Settings)
}

fun NavigationMenuBuilder.sideDrawer() {
    action(Home)
    action(ConnectionSearch)
    action(StationTable)
    // Only MobilityMap overrides its icon in the drawer; every other drawer entry keeps the icon
    // its NavigationAction supplies.
    action(MobilityMap) {
        icon = R.drawable.haf_menu_map
    }
    action(Push)
    action(Settings)
}
