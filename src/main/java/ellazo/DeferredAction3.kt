/*
 * Runs one deferred UI step chosen by actionType: 0 opens the details screen for a push
 * subscription, and any other value shows a connection on a connection details screen.
 */
package ellazo

import android.os.Bundle
import de.talnolor.app.dataflow.ViewModelScopes
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.data.PushAbo
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/**
 * target and payload are cast to the types the chosen branch expects, so a mismatched pair throws
 * ClassCastException when run.
 */
class DeferredAction3(private val target: BaseFragment, private val payload: Any?, private val actionType: Int): Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                target as SubscriptionsFragment
                val aboTask = payload as PushAbo
                target.pushSettingsViewModel.loadAbo(aboTask, false)
                val scopeHandle = ViewModelScopes.getScopeName(target)
                val newFragment = PushAboDetailsScreen()
                val bundle = Bundle()
                bundle.putString("ScopedViewModels.scopeName", scopeHandle)
                newFragment.arguments = bundle
                target.getNavigator().navigate(newFragment,Push,7)
            }
            else -> {
                target as ConnectionDetailsScreen
                val connection = payload as Connection
                target.showConnection(connection)
            }
        }
    }
}
