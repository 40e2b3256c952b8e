package ellazo

/**
 * UI-thread work after a location arrived for a [StationTableFragment.WeakLocationListener]
 * (kind 1): the button that asked for the position is enabled again, if it still exists.
 */
class WeakLocationListenerTask(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as StationTableFragment.WeakLocationListener).buttonRef.get()?.isEnabled = true
        }
    }
}
