package ellazo

/**
 * TicketWebFragment's offline notice (assertConnectivity): once it is closed, the shop page, which
 * cannot load without a connection, is left.
 */
class ConnectivityCallback(private val fragment: TicketWebFragment) : () -> kotlin.Unit {
    override fun invoke() {
        if (fragment.isAdded) {
            fragment.getNavigator().trimRoute()
        }
    }
}
