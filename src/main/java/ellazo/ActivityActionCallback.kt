/*
 * When navigation completes, starts the navigator on the owner fragment's activity, using the
 * navigator that TalnolorNavigationProvider supplies for that fragment.
 */
package ellazo

class ActivityActionCallback(
    private val owner: SubscriptionsFragment.BaseSectionCallbacks,
    private val navigator: NavigationHelper
): NavigationHelper.Callback {
    override fun onComplete() {
        val fragment = owner.requireFragment()
        val activity = fragment.requireActivity()
        navigator.start(
            activity,
            TalnolorNavigationProvider.getNavigator(fragment)
        )
    }

}
