package ellazo

import de.talnolor.app.dataflow.ScopedViewModelHost
import de.talnolor.data.PushAbo

/**
 * The menu entry "edit" of a subscription's message list: opens the push editor on the screen's
 * view model scope, where the list has loaded [abo] into the PushEditViewModel.
 */
class EditPushAction(private val screen: BaseFragment, private val abo: PushAbo) : Runnable {
    override fun run() {
        val editor = PushIntervalFragment.newInstance(ScopedViewModelHost.getScopeName(screen), null)
        TalnolorNavigationProvider.getNavigator(screen).navigateTo(editor, 7)
    }
}
