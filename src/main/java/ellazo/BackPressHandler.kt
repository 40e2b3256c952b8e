package ellazo

// Shared callback: the target is either the screen receiving back actions or the helper receiving results.
class BackPressHandler(@JvmField val target: Any?) : ResultCallback, BackActionListener, ResultDispatcher.Listener {

    override fun onBackAction(event: BackActionEvent) {
        val screen = target as NavigableScreen
        // A close request closes the whole screen; any other back event is passed to the screen.
        if (event.isCloseRequested()) {
            NavigableScreen.closeScreen(screen)
        } else {
            screen.handleBackAction()
        }
    }

    override fun onMapChanged(result: Any?) {
        val helper = target as ResultRequestHelper
        helper.resultListener.onResultReceived()
    }
}
