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
                // A null result is reported only if the resolver has not been cancelled.
                if (!self.cancelled) {
                    self.callback.onLocationSelected(self.messageId, null)
                }
            }
        }
    }
}
