package ellazo

/**
 * The push center's menu action "manage region channels": opens [RegionChannelsFragment] on the
 * screen's stack.
 */
class ManageChannelsAction(private val screen: BaseFragment) : Runnable {
    override fun run() {
        TalnolorNavigationProvider.getNavigator(screen).navigateTo(RegionChannelsFragment(), 7)
    }
}
