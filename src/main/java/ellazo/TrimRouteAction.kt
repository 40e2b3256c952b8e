/*
 * Removes entries from the end of the current stack's operation list, back to the last entry with
 * the given route or, without a route, just the top entry. With at most one entry and no route, it
 * instead switches to a differing pending stack. Returns null only when the current stack has no
 * state.
 */
package ellazo

import kotlin.Unit
import kotlin.Function0
import kotlin.ranges.until

class TrimRouteAction(private val navigator: FragmentNavigator, private val route: String?) : Function0<Unit?> {
    private val exclusive: Boolean = false

    public override operator fun invoke(): Unit? {
        val stackState = navigator.stackStates[navigator.currentStack]
        return if (stackState != null) {
            val operations = stackState.operations
            if (operations.size > 1) {
                // Index of the last entry to keep; without a route only the top entry is dropped.
                val index: Int = if (route != null) {
                    // Example: five entries with the last match at index 2 give count 2. No match
                    // gives -1, and nothing is removed.
                    operations.indexOfLast { it.route == route } - (if (exclusive) 1 else 0)
                } else {
                    operations.size - 2
                }
                if (index >= 0) {
                    val count: Int = operations.size - (index + 1)
                    for (i: Int in 0 until count) {
                        operations.removeLast()
                    }
                }
            } else if (route == null && navigator.currentStack != navigator.pendingStack) {
                val stack: NavigationStackScreen? = navigator.pendingStack
                if (stack != null) {
                    navigator.selectStack(stack)
                }
            }
            Unit
        } else {
            null
        }
    }

}
