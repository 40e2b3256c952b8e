package ellazo

import android.util.Log
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord

/**
 * A [Handler] that forwards logs to the logcat.
 */
internal class LogcatHandler : Handler() {

    /**
     * Logging levels above INFO map to WARN, exactly INFO to INFO, and everything below to DEBUG.
     */
    override fun publish(record: LogRecord) {
        val tags = LogcatTags.loggers

        val tag = record.loggerName
        val level = when  {
            record.level.intValue() > Level.INFO.intValue() -> Log.WARN
            record.level.intValue() == Level.INFO.intValue() -> Log.INFO
            // levels below INFO
            else -> Log.DEBUG
        }

        var msg = record.message
        val thrown = record.thrown

        // fall back to the first 23 characters of the logger name
        val alternateTag = LogcatTags.mapping[tag] ?: tag.take(23)

        // Check the log levels
        if (!Log.isLoggable(alternateTag, level)) {
            // Returns before the stack trace is formatted, so filtered records cost little.
            return
        }

        // If a thrown is provided, send it as well
        if (thrown != null) {
            msg += "\n" + Log.getStackTraceString(thrown)
        }

        // Split by max size the message
        val length = msg.length
        // Each line is printed separately, and lines longer than MAX_LOG_SIZE are cut into chunks,
        // e.g. a 9000-character line prints as 4000, 4000 and 1000.
        var start = 0
        while (start < length) {
            // Search the next newline
            var nextNewLine = msg.indexOf('\n', start)
            if (nextNewLine == -1) {
                // No next newline, go to the end
                nextNewLine = length
            }

            do {
                // Compute the new end
                val end = Math.min(nextNewLine, start + MAX_LOG_SIZE)
                Log.println(level, alternateTag, msg.substring(start, end))
                start = end
            } while (end < nextNewLine)
            // Skips the newline itself; an empty line still prints once as an empty string.
            start++
        }
    }

    override fun flush() {
        // Nothing to do
    }

    override fun close() {
        // Nothing to do
    }

    companion object {

        /**
         * Logcat truncates longer entries, so messages are chunked to this size.
         */
        private const val MAX_LOG_SIZE = 4000

        val instance = LogcatHandler()
    }
}
