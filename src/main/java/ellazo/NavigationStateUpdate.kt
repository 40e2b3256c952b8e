package ellazo

/**
 * Posted to the UI thread when a navigation's load is done (kind 0): its load callback is told.
 */
class NavigationStateUpdate(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        if (kind == 0) {
            (target as NavigationState).loadCallback?.onReady()
        }
    }
}
