package ellazo

/**
 * Answers a data request of the ticket shop page (see TicketJavaScriptInterface.requestData): calls
 * the page's setRequestedData with the request's hash, its provider and the answer ("no_user",
 * "no_provider", "error_query", ...). WebView calls must run on its UI thread; nothing runs while
 * the screen has no web view.
 */
class ShowTicketMessageTask(
    private val fragment: TicketWebFragment,
    private val hash: String?,
    private val provider: String?,
    private val answer: String?
) : Runnable {
    override fun run() {
        fragment.webView?.loadUrl("javascript:setRequestedData(" + TicketUtils.toJson(hash) + "," +
                TicketUtils.toJson(provider) + "," + TicketUtils.toJson(answer) + ")")
    }
}
