package ellazo

import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

/** An ISO-8601 date-time with offset (as the sales platform sends it) in epoch millis; null for none or another form. */
fun parseMillis(iso8601: String?): Long? = try {
    iso8601?.let { OffsetDateTime.parse(it).toInstant().toEpochMilli() }
} catch (e: DateTimeParseException) {
    null
}
