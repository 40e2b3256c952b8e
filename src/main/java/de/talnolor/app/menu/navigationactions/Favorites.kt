/*
 * Stack navigation entry that shows a new FavoritesScreen under the tag "favorites" with the
 * favourites title and icon.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseFragment
import ellazo.FavoritesScreen

object Favorites : DefaultStackNavigationAction(
    "favorites",
    R.string.haf_nav_title_favorites,
    R.drawable.haf_menu_favorites
) {
    override fun createScreen(activity: FragmentActivity): BaseFragment = FavoritesScreen()
}
