/*
 * News menu entry; createScreen returns a fresh NewsFeedListScreen on every call, with no
 * arguments set.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseMenuFragment
import ellazo.NewsFeedListScreen

object News : DefaultStackNavigationAction("news", R.string.haf_nav_title_news, R.drawable.haf_menu_rss) {
    override fun createScreen(activity: FragmentActivity): BaseMenuFragment = NewsFeedListScreen()
}
