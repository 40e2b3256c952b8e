package de.talnolor.app.menu.navigationactions

import de.talnolor.android.R

/**
 * Mobility map entry: the map screen with the "mobilitymap" map configuration. The tag is the one
 * MainNavigationHandler tracks and NavigationActionProvider looks up as "mobilitymap".
 */
object MobilityMap : MapNavigationAction("mobilitymap", R.string.haf_nav_title_mobilitymap, R.drawable.haf_menu_map, "mobilitymap")
