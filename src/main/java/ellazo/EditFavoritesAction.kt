package ellazo

import de.talnolor.app.menu.navigationactions.EditTakeMeThere

/**
 * A screen's menu action on its favourites; kind 1, the kids' dial's: the favourites (the take-me-there
 * locations that the dial shows) open for editing.
 */
class EditFavoritesAction(private val screen: BaseFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> EditTakeMeThere.execute(screen.requireActivity(), screen.provideTalnolorViewNavigation())
        }
    }
}
