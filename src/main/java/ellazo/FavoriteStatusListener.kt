package ellazo

import android.content.Context
import de.talnolor.app.menu.actions.ShowEmergencyMenuAction

/** A screen's context for its emergency menu action. */
class FavoriteStatusListener(private val screen: BaseFragment) : ShowEmergencyMenuAction.ContextProvider {
    override fun getContext(): Context = screen.requireContext()
}
