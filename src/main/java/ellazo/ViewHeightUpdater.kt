package ellazo

class ViewHeightUpdater(
    private val flyout: FlyoutWebView,
    private val height: Int
) : Runnable {
    /**
     * Applies the fixed height first, then runs the contentUrl callback if one is set.
     */
    override fun run() {
        flyout.webView.layoutParams.height = height
        val callback = flyout.contentUrl
        callback?.invoke()
    }
}
