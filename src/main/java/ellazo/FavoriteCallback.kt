package ellazo

import de.talnolor.home.view.HomeModuleFavoriteConnectionsView

/**
 * The favourite connections module's side of its adapter: a tap on a favourite counts as a use of
 * the module.
 */
class FavoriteCallback(private val view: HomeModuleFavoriteConnectionsView) {
    fun onFavoriteSelected() {
        view.trackPress()
    }
}
