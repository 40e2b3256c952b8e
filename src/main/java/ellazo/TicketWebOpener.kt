/*
 * When run, resolves the ticket URL with the fragment's context, builds a TicketWebFragment around
 * it and navigates there; requireContext throws if the fragment is not attached.
 */
package ellazo

class TicketWebOpener(val fragment: TicketWebOverviewScreen, val ticketUrl: String) : Runnable {
    override fun run() {
        val ticketWebScreen = TicketWebFragment.newInstance(
            UrlResolver.resolveUrl(this.fragment.requireContext(), this.ticketUrl),
            "",
            "",
            null,
            null,
            false,
        )
        val navigator = this.fragment.navigator
        navigator.navigateTo(ticketWebScreen, null, 7)
    }
}
