package ellazo

class DeferredRunnable(
    private val kind: Int,
    private val target: Any,
) : Runnable {
    /** The navigation map content's kind (its onHide). */
    constructor(content: NavigateMapContent) : this(1, content)

    override fun run() {
        // Kind 0 expects a StationTableResultScreen target; any other kind casts target to
        // NavigateMapContent.
        when (kind) {
            0 -> {
                val screen = target as StationTableResultScreen
                screen.stationList?.post(UpdateResumeRunnable(screen))
            }

            else -> {
                val content = target as NavigateMapContent
                val state = content.navigationState
                // Resume only when a navigation state exists and is paused: it follows again.
                if (state != null && state.isPaused) {
                    state.resume()
                }
            }
        }
    }
}
