package ellazo

import android.content.Context
import android.os.Bundle
import de.talnolor.app.dataflow.FragmentResultManager
import kotlinx.coroutines.runBlocking

/**
 * Navigation between the screens of the main activity: each navigation stack keeps its own queue
 * of changes, one stack is current.
 */
interface Navigator : TalnolorNavigation {

    enum class Container { MAIN }

    /** What a container shows, as a queued stack change records it. */
    sealed class Route : TalnolorNavigation.Entry() {
        class ScreenRoute(@JvmField val provider: ScreenProvider<*>) : Route() {
            /** Returns the provider's screen (the screen providers build it at once). */
            fun screen(context: Context): BaseFragment = runBlocking { provider.getValue(context, null) } as BaseFragment
        }
    }

    fun trimRoute()

    fun trimRouteToBottom()

    fun currentStackScreen(): NavigationStackScreen?

    fun pendingStackScreen(): NavigationStackScreen?

    fun setPendingScreen(screen: NavigationStackScreen?)

    fun navigateTo(next: BaseFragment, stack: NavigationStackScreen?, mode: Int)

    /** Shows [next] on the current stack (the form the screens call). */
    fun navigateTo(next: BaseFragment, mode: Int) = navigateTo(next, null, mode)

    fun navigate(next: BaseFragment, mode: Int) = navigateTo(next, null, mode)

    fun navigate(next: BaseFragment, stack: NavigationStackScreen?, mode: Int) = navigateTo(next, stack, mode)

    fun push(next: BaseFragment, mode: Int) = navigateTo(next, null, mode)

    fun showScreen(next: BaseFragment, mode: Int) = navigateTo(next, null, mode)

    /** Shows [next]; it hands its result back through the fragment results. */
    fun navigateForResult(next: BaseFragment, mode: Int) = navigateTo(next, null, mode)

    fun showFragment(next: BaseFragment, mode: Int)

    fun setStack(screen: NavigationStackScreen, keepStack: Boolean)

    fun selectStack(stack: NavigationStackScreen)

    fun getMainFragment(): BaseFragment?

    /** Closes the current screen and hands [result] (none: an empty one) to the listener of [requestKey]. */
    fun closeWithResult(requestKey: String, result: Bundle?, mode: Int) {
        trimRoute()
        FragmentResultManager.dispatchResult(result ?: Bundle(), requestKey)
    }
}
