package ellazo

class ViewHeightUpdater(
    private val flyout: WebContentItem,
    private val height: Int
) : Runnable {
    /**
     * Applies the fixed height first, then tells the flyout that the content changed, if it listens.
     */
    override fun run() {
        flyout.webView.layoutParams.height = height
        flyout.onContentChanged?.invoke()
    }
}
