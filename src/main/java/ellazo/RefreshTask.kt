package ellazo

/**
 * Loads the ticket shop page of a TicketWebFragment again (on return from an external app): the
 * given url, or with none the page shown; with clearHistory the pages before it are dropped from
 * the back history.
 */
class RefreshTask(
    private val fragment: TicketWebFragment,
    private val url: String?,
    private val clearHistory: Boolean
) : Runnable {
    override fun run() {
        // The view may be gone by the time the task runs on the UI thread.
        val webView = fragment.webView ?: return
        if (url != null) {
            webView.loadUrl(url)
        } else {
            webView.reload()
        }
        if (clearHistory) {
            webView.clearHistory()
        }
    }
}
