/*
 * Keeps one list of queued screen changes per navigation stack and shows, for each fragment
 * container, the newest state that applies. navigateTo, showFragment, setStack, enqueueChange and
 * the trim calls change stackStates and currentStack at once through runAndScheduleUpdate, which
 * posts at most one applyUpdate at a time to handler. applyUpdate merges builtContainer with the
 * current stack's changes into one entry per container. It replaces or removes fragments in a
 * single committed transaction and records the applied entries in containerManager.states, so the
 * next run only touches containers whose entry changed. It then enables or disables the back
 * callback, which turns a back press into trimRoute.
 */
package ellazo

import android.os.Handler
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.app.dataflow.ScopedViewModelHost
import kotlin.Unit

class FragmentStackController(
        val activity: FragmentActivity,
        val containerConfigs: HashMap<Navigator.Container, ContainerConfig>,
        val interceptors: ArrayList<VisibilityPredicate>,
        val navigationListeners: List<PageLoadListener>,
        containerBuilder: ContainerBuilder
) : FragmentNavigator {
    val fragmentManager = activity.supportFragmentManager
    override var pendingStack: NavigationStackScreen? = null
    override var currentStack: NavigationStackScreen? = null
    /**
     * Built once, with no tag, by running containerBuilder. applyUpdate appends it after the
     * current stack's changes and walks from the end, so any container it sets takes precedence
     * over the stack's own changes.
     */
    val builtContainer = StackOperationBuilder(containerConfigs.keys, null).also { containerBuilder.invoke(it) }
    /**
     * Keyed by stack screen, and a null key is allowed. A change enqueued while currentStack has
     * no entry here is not stored.
     */
    override val stackStates = LinkedHashMap<NavigationStackScreen?, StackState>()
    val containerManager = FragmentContainerManager(fragmentManager, containerConfigs)
    /**
     * Lets many changes in one pass of the looper share a single applyUpdate; applyUpdate clears
     * it first.
     */
    var updateScheduled = false
    val handler = Handler()
    /**
     * Starts disabled; only applyUpdate switches it on or off.
     */
    val backPressedCallback = BackPressedCallback(this)

    /**
     * Run before the fragments that are still on a stack are collected.
     */
    val preCollectHooks = ArrayList<Runnable>()

    val scopedHosts = listOf<LivingObserverCallback>(FragmentResultManager, ViewModelProvider(activity).get(ScopedViewModelHost::class.java))

    init {
        activity.onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun trimRoute() {
        runAndScheduleUpdate(TrimRouteAction(this, null))
    }

    override fun currentStackScreen() = currentStack

    override fun pendingStackScreen() = pendingStack

    override fun setPendingScreen(screen: NavigationStackScreen?) {
        pendingStack = screen
    }

    override fun navigateTo(next: BaseFragment, stack: NavigationStackScreen?, mode: Int) {
        if (stack != null) {
            // setStack runs its body immediately, so currentStack is already switched when
            // showFragment enqueues below. If an interceptor refuses the switch, the fragment goes
            // onto the old stack.
            val nextStack = if (stack != currentStack) stack else null
            if (nextStack != null) selectStack(nextStack)
        }

        showFragment(next, mode)
    }

    override fun trimRouteToBottom() {
        runAndScheduleUpdate(TrimRouteAction(this, "bottom"))
    }

    override fun showFragment(next: BaseFragment, mode: Int) {
        // mode 12 discards the pending operations of the current stack first
        if (mode == 12) {
            // This runs before the enqueue below, so the new change becomes the stack's only
            // operation.
            runAndScheduleUpdate { stackStates[currentStack]?.operations?.clear() }
        }
        enqueueChange(null) { addAction(ViewChangeAction(next)) }
    }

    override fun setStack(screen: NavigationStackScreen, keepStack: Boolean) {
        if (!keepStack) {
            // The first interceptor that returns true cancels the switch; keepStack skips them
            // all.
            interceptors.forEach {
                if (it.shouldShow(activity, this, screen)) return
            }
        }
        runAndScheduleUpdate {
            val stackChanged = currentStack != screen
            val previousStack = currentStack
            currentStack = screen
            // An existing stack is reused when it has changes and either it is being entered from
            // another stack or it holds just one. Example: returning to a stack with 3 changes
            // keeps them, but reselecting the current stack with 3 changes rebuilds it.
            val shouldSkipPopulate = (stackStates[screen]?.operations?.isNotEmpty() ?: false) &&
                    ((stackStates[screen]?.operations?.size ?: 0) <= 1 || stackChanged)
            if (shouldSkipPopulate) return@runAndScheduleUpdate Unit

            // Created after currentStack is set, so the changes that populate enqueues land in
            // this new state.
            stackStates[screen] = StackState()
            screen.populate(activity, this)
            val stackEmpty = stackStates[currentStack]?.operations?.isEmpty() ?: true
            // If populate queued nothing, the previous stack (or else the pending one) becomes
            // current again; the empty state stays in the map.
            if (stackEmpty) {
                currentStack = previousStack ?: pendingStack
            }
            Unit
        }
    }

    override fun selectStack(stack: NavigationStackScreen) {
        setStack(stack, false)
    }

    fun runAndScheduleUpdate(action: () -> Any?) {
        // State changes happen synchronously here; only the fragment transaction is deferred.
        action()
        if (!updateScheduled) {
            updateScheduled = true
            handler.post { applyUpdate() }
        }
    }

    /**
     * Applies the newest queued entry of each container in one fragment transaction.
     */
    fun applyUpdate() {
        val self = this
        self.updateScheduled = false
        val containersState = LinkedHashMap<Navigator.Container, TalnolorNavigation.Entry>()
        // The last element is builtContainer, so the walk below visits it first.
        val stackOps = (self.stackStates[self.currentStack]?.operations ?: emptyList())
            .plus(listOfNotNull(self.builtContainer))
        // Walks the stack from the top, keeping the newest state of each container until all are known
        stackOps.takeLastWhile { operation ->
            for ((key, value) in operation.resultsByContainer) {
                if (!containersState.containsKey(key)) {
                    containersState[key] = value
                }
            }
            // Stops once every configured container has an entry. Example: with 3 containers, the
            // walk ends at the change that supplies the third; if one is never set, every change
            // is visited.
            containersState.size < self.containerConfigs.size
        }
        val finishListener = ResultsCollector(self)
        val manager = self.containerManager
        val fm = manager.fragmentManager
        val ft = fm.beginTransaction()
        val operationDispatchers = manager.containers
        val operationState = manager.states
        // Containers without a registered dispatcher are skipped.
        for ((key, operation) in containersState) {
            val operationDispatcher = operationDispatchers[key]
            if (operationDispatcher != null) {
                val oldOperation = operationState[key]
                // Entries equal to the last applied one are left untouched.
                if (oldOperation != operation) {
                    when (operation) {
                        is TalnolorNavigation.Entry.PageEntry -> {
                            if (oldOperation == TalnolorNavigation.Entry.Hidden) {
                                operationDispatcher.onShow()
                            }
                            ft.replace(operationDispatcher.containerId, operation.fragment)
                        }
                        is Navigator.Route.ScreenRoute -> {
                            if (oldOperation == TalnolorNavigation.Entry.Hidden) {
                                operationDispatcher.onShow()
                            }
                            // A new fragment is created from the route each time this entry
                            // differs from the applied one.
                            ft.replace(operationDispatcher.containerId, operation.screen(self.activity))
                        }
                        is TalnolorNavigation.Entry.Hidden -> {
                            if (oldOperation != TalnolorNavigation.Entry.Hidden) {
                                operationDispatcher.onHide()
                            }
                            // Hidden removes whatever fragment currently sits in the container.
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
        // Committed synchronously, and allowed after state has been saved.
        ft.commitNowAllowingStateLoss()
        // Replaced as a whole, so a container missing from this run is compared against null next
        // time.
        operationState.clear()
        operationState.putAll(containersState)
        // On the pending stack, back needs more than one change to undo (for example, 1 change
        // leaves back disabled for the system). On any other stack, back is always available to
        // leave it.
        val enableBack =
            if (self.currentStack == self.pendingStack) (self.stackStates[self.currentStack]?.operations?.size ?: 0) > 1
            else true
        self.backPressedCallback.isEnabled = enableBack
    }

    override fun enqueueChange(tag: String?, action: StackOperationBuilder.() -> Any?) {
        runAndScheduleUpdate {
            // Each change gets a fresh builder over all container keys and is appended as the
            // newest operation.
            val builder = StackOperationBuilder(containerConfigs.keys, tag).also { it.action() }
            stackStates[currentStack]?.operations?.add(builder)
        }
    }

    override fun getMainFragment(): BaseFragment? = findMainFragment()

    fun findMainFragment(): BaseFragment? {
        val config = containerConfigs[Navigator.Container.MAIN] ?: return null
        val fragment = fragmentManager.findFragmentById(config.containerId) as? BaseFragment
        // Null when there is no main container config, when the fragment there is not a
        // BaseFragment, or when it is not visible.
        return if (fragment != null && fragment.isVisible) fragment else null
    }

    /**
     * Changes in order, newest last.
     */
    class StackState {
        val operations = ArrayList<StackOperationBuilder>()
    }

    /**
     * Back goes one change back in the current stack, or from a stack's last change to the pending
     * stack; it is enabled only when there is somewhere to go.
     */
    class BackPressedCallback(private val controller: FragmentStackController) : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            controller.trimRoute()
        }
    }
}
