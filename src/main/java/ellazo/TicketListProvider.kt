package ellazo

/**
 * A service (in ServiceRegistry) that shows the tickets when the app has no ticket web shop of its
 * own (TicketJavaScriptInterface.showTicketList).
 */
interface TicketListProvider {
    fun showTicketList()
}
