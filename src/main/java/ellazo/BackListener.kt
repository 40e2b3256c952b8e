package ellazo

/**
 * TicketWebFragment's back listener for an ActivityBackHandler: back goes to the shop page's
 * previous page while there is one, and is left to the activity otherwise.
 */
class BackListener(private val fragment: TicketWebFragment) : BaseFragment.BackPressHandler {
    override fun run(): Boolean {
        val webView = fragment.webView ?: return false
        if (!webView.canGoBack()) {
            return false
        }
        webView.goBack()
        return true
    }
}
