package ellazo

class DeferredRunnable(
    private val kind: Int,
    private val target: Any,
) : Runnable {
    override fun run() {
        // Kind 0 expects a StationTableResultScreen target; any other kind casts target to
        // NavigateMapContent.
        when (kind) {
            0 -> {
                val screen = target as StationTableResultScreen
                screen.stationList?.post(UpdateResumeRunnable(0, screen))
            }

            else -> {
                val content = target as NavigateMapContent
                val state = content.navigationState
                // Resume only when a navigation state exists and reports itself resumable.
                if (state != null && state.resumable) {
                    state.resume()
                }
            }
        }
    }
}
