package ellazo

import de.talnolor.utils.CurrentPositionResolver

class DispatchRunnable9(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Runnable {

    override fun run() {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                val self = target as FragmentStackController
                self.updateScheduled = false
                val containersState = LinkedHashMap<Navigator.Container, TalnolorNavigation.Entry>()
                // builtContainer, when present, counts as the newest operation above the current
                // stack's operations.
                val stackOps = (self.stackStates[self.currentStack]?.operations ?: emptyList())
                    .plus(listOfNotNull(self.builtContainer))
                // Walks the stack from the top, keeping the newest state of each container until all are known
                stackOps.takeLastWhile { operation ->
                    for ((key, value) in operation.resultsByContainer) {
                        if (!containersState.containsKey(key)) {
                            containersState[key] = value
                        }
                    }
                    // The walk stops once every configured container has a state, so older
                    // operations are never consulted.
                    containersState.size < self.containerConfigs.size
                }
                val finishListener = ResultsCollector(self)
                val manager = self.containerManager
                val fm = manager.fragmentManager
                val ft = fm.beginTransaction()
                val operationDispatchers = manager.containers
                val operationState = manager.states
                for ((key, operation) in containersState) {
                    val operationDispatcher = operationDispatchers[key]
                    if (operationDispatcher != null) {
                        val oldOperation = operationState[key]
                        // Containers whose state did not change are skipped and add nothing to the
                        // transaction.
                        if (oldOperation != operation) {
                            when (operation) {
                                is TalnolorNavigation.Entry.PageEntry -> {
                                    // onShow fires only when coming back from Hide. onHide below
                                    // fires for any other previous state, including none.
                                    if (oldOperation == TalnolorNavigation.Entry.Hidden) {
                                        operationDispatcher.onShow()
                                    }
                                    ft.replace(operationDispatcher.containerId, operation.fragment)
                                }
                                is TalnolorNavigation.Entry.Hidden -> {
                                    if (oldOperation != TalnolorNavigation.Entry.Hidden) {
                                        operationDispatcher.onHide()
                                    }
                                    // Hiding removes whatever fragment currently sits in the
                                    // container, if there is one.
                                    val fragment = fm.findFragmentById(operationDispatcher.containerId)
                                    if (fragment != null) {
                                        ft.remove(fragment)
                                    }
                                }
                            }
                        }
                    }
                }
                ft.runOnCommit { finishListener() }
                ft.commitNowAllowingStateLoss()
                // Recorded states are replaced wholesale, so the next pass compares against this
                // one.
                operationState.clear()
                operationState.putAll(containersState)
                // Back stays enabled while switching stacks. Otherwise it needs more than one
                // operation: a stack of size 1 disables it.
                val enableBack =
                    if (self.currentStack == self.pendingStack) (self.stackStates[self.currentStack]?.operations?.size ?: 0) > 1
                    else true
                self.backPressedCallback.isEnabled = enableBack
            }

            else -> {
                val self = target as CurrentPositionResolver
                // A null result is reported only if the resolver has not finished yet.
                if (!self.finished) {
                    self.listener.onResult(self.position, null)
                }
            }
        }
    }
}
