/*
 * Saved connections menu entry; each createScreen call returns a new SavedConnectionsFragment
 * without arguments, shown with the trip map icon.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseMenuFragment
import ellazo.SavedConnectionsFragment

object SavedConnections : DefaultStackNavigationAction("saved_connections", R.string.haf_nav_title_saved_connections, R.drawable.haf_menu_tripmap) {
    override fun createScreen(activity: FragmentActivity): BaseMenuFragment = SavedConnectionsFragment()
}
