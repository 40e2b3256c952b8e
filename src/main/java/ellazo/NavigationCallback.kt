/*
 * When the navigation helper completes, starts navigation through the host's presenter with its
 * activity and navigator and no parameter.
 */
package ellazo

class NavigationCallback(private val host: MainActivityHost) : NavigationHelper.Callback {

    override fun onComplete() {
        with(host) {
            presenter.startNavigation(
                requireActivity(),
                navigationProvider = TalnolorNavigationProvider.getNavigator(this),
                param = null
            )
        }
    }
}
