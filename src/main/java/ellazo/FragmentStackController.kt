package ellazo

import kotlin.Unit
import android.os.Handler
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.app.dataflow.ScopedViewModelHost
import kotlin.Unit

/**
 * Keeps one operation queue per navigation stack and applies queued changes later on the main
 * handler.
 */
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
     * The builder lambda is applied once here, over every configured container.
     */
    val builtContainer = StackOperationBuilder(containerConfigs.keys, null).also { containerBuilder.invoke(it) }
    /**
     * Insertion order is kept; the key may be null when no stack is current.
     */
    override val stackStates = LinkedHashMap<NavigationStackScreen?, StackState>()
    val containerManager = FragmentContainerManager(fragmentManager, containerConfigs)
    var updateScheduled = false
    /**
     * Handler() binds to the looper of the thread that builds this controller.
     */
    val handler = Handler()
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
            // Reselecting the current stack is skipped, so its queue is not rebuilt before showing
            // the fragment.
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
            runAndScheduleUpdate { stackStates[currentStack]?.operations?.clear() }
        }
        enqueueChange(null) { addAction(ViewChangeAction(next)) }
    }

    override fun setStack(screen: NavigationStackScreen, keepStack: Boolean) {
        if (!keepStack) {
            interceptors.forEach {
                // An interceptor returning true takes over the stack change and nothing below
                // runs.
                if (it.shouldShow(activity, this, screen)) return
            }
        }
        runAndScheduleUpdate {
            val stackChanged = currentStack != screen
            val previousStack = currentStack
            currentStack = screen
            // A stack with queued operations keeps them when it is being switched to, or when it
            // has just one; otherwise it is reset and populated again.
            val shouldSkipPopulate = (stackStates[screen]?.operations?.isNotEmpty() ?: false) &&
                    ((stackStates[screen]?.operations?.size ?: 0) <= 1 || stackChanged)
            if (shouldSkipPopulate) return@runAndScheduleUpdate Unit

            stackStates[screen] = StackState()
            screen.populate(activity, this)
            val stackEmpty = stackStates[currentStack]?.operations?.isEmpty() ?: true
            // If populating queued nothing, the previous stack stays current, or the pending one
            // when there was none.
            if (stackEmpty) {
                currentStack = previousStack ?: pendingStack
            }
            Unit
        }
    }

    override fun selectStack(stack: NavigationStackScreen) {
        setStack(stack, false)
    }

    /**
     * The action runs at once; only one update is posted however many actions arrive before it
     * runs.
     */
    fun runAndScheduleUpdate(action: () -> Any?) {
        action()
        if (!updateScheduled) {
            updateScheduled = true
            handler.post(DispatchRunnable9(0, this))
        }
    }

    override fun enqueueChange(tag: String?, action: StackOperationBuilder.() -> Unit) {
        runAndScheduleUpdate {
            val builder = StackOperationBuilder(containerConfigs.keys, tag).apply(action)
            // With no state for the current stack, the built operation is dropped.
            stackStates[currentStack]?.operations?.add(builder)
        }
    }

    override fun getMainFragment(): BaseFragment? = findMainFragment()

    fun findMainFragment(): BaseFragment? {
        val config = containerConfigs[Navigator.Container.MAIN] ?: return null
        val fragment = fragmentManager.findFragmentById(config.containerId) as? BaseFragment
        // A fragment present but not visible counts as no main fragment.
        return if (fragment != null && fragment.isVisible) fragment else null
    }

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
