package ellazo

import java.util.logging.Logger

/**
 * The java.util.logging loggers whose records [LogcatHandler] writes to the logcat, and the logcat tag of each logger
 * name (logcat tags are at most 23 characters long; a logger without a tag here is written under its name's first 23).
 */
internal object LogcatTags {
    val mapping: Map<String, String> = mapOf(OkioLogs.logger.name to "Okio")

    /** The loggers, kept here so that the logging manager, which holds them weakly, keeps their handlers. */
    val loggers: List<Logger> = mapping.keys.map { Logger.getLogger(it) }
}
