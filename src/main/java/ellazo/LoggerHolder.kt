/*
 * Lazily creates one SLF4J logger named after LogOwner on first access, then reuses it.
 */
package ellazo

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.Lazy

object LoggerHolder {
    val logger: Lazy<Logger> =
        lazy(LoggerInitializer)

    private object LoggerInitializer : Function0<Logger> {
        override fun invoke(): Logger {
            return LoggerFactory.getLogger(LogOwner::class.java)
        }
    }
}
