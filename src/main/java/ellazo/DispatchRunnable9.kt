package ellazo

import de.talnolor.utils.CurrentPositionResolver

class DispatchRunnable9(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Runnable {

    override fun run() {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> (target as FragmentStackController).applyUpdate()

            else -> {
                val self = target as CurrentPositionResolver
                // A null result is reported only if the resolver has not finished yet.
                if (!self.finished) {
                    self.listener.onResult(self.position, null)
                }
            }
        }
    }
}
