package ellazo

import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands out notification ids that differ within the process (the navigation service takes one
 * for its notification).
 */
object NotificationIdGenerator {
    private val next = AtomicInteger(1)

    @JvmStatic
    fun generate(): Int = next.getAndIncrement()
}
