package ellazo

import kotlin.Unit

/**
 * A [Navigator] that exposes its stacks: the queued changes per stack, the current and the
 * pending (default) stack.
 */
interface FragmentNavigator : Navigator {
    val stackStates: LinkedHashMap<NavigationStackScreen?, FragmentStackController.StackState>
    var currentStack: NavigationStackScreen?
    var pendingStack: NavigationStackScreen?

    fun enqueueChange(tag: String?, action: StackOperationBuilder.() -> Any?)
}
