package de.talnolor.app.menu.navigationactions

import androidx.activity.ComponentActivity
import de.talnolor.android.R
import ellazo.FavoritesScreen
import ellazo.Navigator

object KidsFavorites : DefaultNavigationAction(
    "kidsapp_favorites",
    R.string.haf_nav_title_kidsapp_favorites,
    R.drawable.haf_menu_favorites
) {
    override fun execute(
        activity: ComponentActivity,
        screenNavigation: Navigator
    ) {
        // Shown as a single screen with mode 7, not pushed onto a navigation stack; the kids' favourites are the
        // favourites screen (FavoritesScreen).
        screenNavigation.navigateTo(
            FavoritesScreen(),
            7
        )
    }
}
