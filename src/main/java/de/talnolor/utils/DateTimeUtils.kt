package de.talnolor.utils

import java.time.Clock
import java.time.Instant
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField

/**
 * Offers access to the current time.
 */
object DateTimeUtils {

    const val MILLISECONDS_IN_MINUTE = 60_000L

    /**
     * Every time read in this object comes from this clock, so replacing it changes the results of
     * newDateTime and currentTimeMillis together.
     */
    private var clock: Clock = Clock.systemDefaultZone()

    /**
     * Creates a time formatter that is optimized for [java.time.LocalTime]
     * and parse/format hour, minute and second in the ISO-8601 format.
     * The seconds part is optional.
     */
    val hourMinuteSecondFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .appendValue(ChronoField.HOUR_OF_DAY, 2)
        .appendLiteral(':')
        .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
        .optionalStart()
        .appendLiteral(':')
        .appendValue(ChronoField.SECOND_OF_MINUTE, 2)
        .toFormatter()

    /**
     * Unlike hourMinuteSecondFormatter, seconds are not accepted here; an input such as "08:30:15"
     * fails to parse in full.
     */
    val hourMinuteFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .appendValue(ChronoField.HOUR_OF_DAY, 2)
        .appendLiteral(':')
        .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
        .toFormatter()

    /**
     * Formats with seconds even when they are zero, e.g. "2024-03-01T08:30:00", because the
     * optional section is printed whenever the field is available.
     */
    @JvmStatic
    val dateHourMinuteSecondFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .append(DateTimeFormatter.ISO_LOCAL_DATE)
        .appendLiteral('T')
        .append(hourMinuteSecondFormatter)
        .toFormatter()

    val dateHourMinuteFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .append(DateTimeFormatter.ISO_LOCAL_DATE)
        .appendLiteral('T')
        .append(hourMinuteFormatter)
        .toFormatter()

    /**
     * The offset is required, so "2024-03-01T08:30:00Z" parses but the same text without "Z" does
     * not.
     */
    val dateTimeNoMillisFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .append(dateHourMinuteSecondFormatter)
        .appendOffsetId()
        .toFormatter()

    val localDateOptionalTimeParser: DateTimeFormatter = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .append(DateTimeFormatter.ISO_LOCAL_DATE)
        .optionalStart()
        .appendLiteral('T')
        .append(DateTimeFormatter.ISO_LOCAL_TIME)
        .toFormatter()

    /**
     * The offset patterns are tried in order, so "+01:00", "+0100" and "+01" are all accepted, and
     * a value with no offset still parses as a local date-time.
     */
    val isoOffsetDateTimeParser: DateTimeFormatter = DateTimeFormatterBuilder().apply {
        // parse ISO LocalDateTime YYYY-MM-DDTHH:MM:SS
        append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        // parse offset in a format +00:00
        optionalStart().appendOffset("+HH:MM", "+00:00").optionalEnd()
        // parse offset in a format +0000
        optionalStart().appendOffset("+HHMM", "+0000").optionalEnd()
        // parse offset in a format +00 or Z
        optionalStart().appendOffset("+HH", "Z").optionalEnd()
    }.toFormatter()

    /**
     * Gets the current date and time from the current clock.
     */
    @JvmStatic
    fun newDateTime(): ZonedDateTime {
        return ZonedDateTime.now(clock)
    }

    /**
     * Gets the current millisecond instant of the clock.
     */
    @JvmStatic
    val currentTimeMillis: Long
        get() = clock.millis()

    /**
     * Keeps the given clock until setClock or setSystemClock is called again.
     */
    @JvmStatic
    fun setClock(newClock: Clock) {
        clock = newClock
    }

    @JvmStatic
    fun setSystemClock() {
        // Takes the zone that is the default at the time of this call, not the one from start-up.
        clock = Clock.systemDefaultZone()
    }

}

/**
 * Reads these epoch milliseconds as a date and time in the zone of [DateTimeUtils]' clock.
 */
fun Long.millisToZonedDateTime(): ZonedDateTime =
    ZonedDateTime.ofInstant(Instant.ofEpochMilli(this), DateTimeUtils.newDateTime().zone)
