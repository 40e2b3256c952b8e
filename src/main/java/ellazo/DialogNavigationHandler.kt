/*
 * Intercepts navigation when the main fragment is a TicketWebFragment. It then shows a leave
 * dialog whose listener gets the stack controller and target stack, and returns true; otherwise it
 * returns false.
 */
package ellazo

import androidx.fragment.app.FragmentActivity

class DialogNavigationHandler : VisibilityPredicate {
    override fun shouldShow(
        activity: FragmentActivity,
        screenNavigation: FragmentStackController,
        stack: NavigationStackScreen
    ): Boolean {
        val fragment = screenNavigation.findMainFragment()
        if (fragment is TicketWebFragment) {
            TicketUtils.showLeaveDialog(activity, fragment.title, ScreenStackClickListener(screenNavigation, stack))
            return true
        }
        return false
    }
}
