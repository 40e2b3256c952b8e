package ellazo

/**
 * A step a screen posts to run after the current one; kind 2: a subscription's message list whose
 * subscription is gone closes.
 */
class ScreenAction(private val kind: Int, private val screen: BaseFragment) : Runnable {
    override fun run() {
        when (kind) {
            2 -> TalnolorNavigationProvider.getNavigator(screen).trimRoute()
        }
    }
}
