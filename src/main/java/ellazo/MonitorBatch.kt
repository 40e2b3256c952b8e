package ellazo

/**
 * Push monitor entries handed together to a background task ([IntervalPushHandler.compute]),
 * with the handler that sets a flag on each of them.
 */
class MonitorBatch(val items: List<Any?>, val handler: FlagHandler) {
    fun interface FlagHandler {
        fun applyFlag(item: Any?, flag: Int)
    }
}
