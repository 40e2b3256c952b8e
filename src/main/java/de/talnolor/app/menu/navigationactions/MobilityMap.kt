/*
 * Navigation action for the mobility map, built on the map action base class.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.android.R

object MobilityMap : MapNavigationAction("mobilitymap", R.string.haf_nav_title_mobilitymap, R.drawable.haf_menu_map, "mobilitymap")
