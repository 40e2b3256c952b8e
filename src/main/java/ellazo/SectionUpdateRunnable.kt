package ellazo

/**
 * Runs on the UI thread when the navigation has passed its last section: its listeners hear that
 * the navigation stopped.
 */
class SectionUpdateRunnable(val manager: NavigationState) : Runnable {
    override fun run() {
        manager.dispatchEvent(NavigationEvent.NAVIGATION_STOPPED)
    }
}
