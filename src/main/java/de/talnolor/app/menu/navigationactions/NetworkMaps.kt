/*
 * Network map menu entry; it passes a group filter key and a flag to BaseNetworkMapAction and
 * keeps its screen creation unchanged.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseMenuFragment

object NetworkMaps : BaseNetworkMapAction("networkmaps", R.string.haf_nav_title_network_map, R.drawable.haf_menu_netzplan, "NETWORKMAP_GROUP_FILTER_NET", true) {
    override fun createScreen(activity: FragmentActivity): BaseMenuFragment = super.createScreen(activity)
}
