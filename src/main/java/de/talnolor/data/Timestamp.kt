/*
 * Mutable time value whose add and set methods replace the wrapped ZonedDateTime. Fields are read
 * and written through java.util.Calendar constant keys, and times are compared at full precision
 * or at whole-minute precision. It formats times and encodes days as counts from
 * LAST_DAY_BEFORE_1980 in the system zone. Instances come from DateTimeUtils.newDateTime(), epoch
 * millis, a day count with packed time, another Timestamp, or ISO text through parse, and
 * CalendarSerializer handles serialization.
 */
package de.talnolor.data

import de.talnolor.utils.DateTimeUtils
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import java.time.temporal.ChronoUnit
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR
import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable(with = CalendarSerializer::class)
class Timestamp constructor(var dateTime: ZonedDateTime) {
    constructor() : this(DateTimeUtils.newDateTime())

    /**
     * Epoch millis are placed in the system default zone.
     */
    constructor(epochMillis: Long) : this(ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault()))

    constructor(date: Int, dayTime: Int) : this(computeDateTime(date, dayTime))

    /**
     * Shares the immutable ZonedDateTime, so later add or set calls on either copy do not affect
     * the other.
     */
    constructor(cal: Timestamp) : this(cal.dateTime)

    fun addDays(days: Int) {
        dateTime = dateTime.plusDays(days.toLong())
    }

    fun addHours(hours: Int) {
        dateTime = dateTime.plusHours(hours.toLong())
    }

    fun addMinutes(minutes: Int) {
        dateTime = dateTime.plusMinutes(minutes.toLong())
    }

    fun addSeconds(seconds: Int) {
        dateTime = dateTime.plusSeconds(seconds.toLong())
    }

    fun compareWith(other: ZonedDateTime, compareMillis: Boolean): Int {
        return if (compareMillis) {
            // ZonedDateTime.compareTo orders by instant first, then local time and zone, so equal
            // instants in different zones do not give 0.
            dateTime.compareTo(other)
        } else {
            // MINUTES.between drops partial minutes, so 10:00:59 against 10:00:00 gives 0 and
            // counts as equal; the sign is positive when this time is later.
            ChronoUnit.MINUTES.between(other, dateTime).compareTo(0)
        }
    }

    operator fun compareTo(other: Timestamp): Int {
        return dateTime.compareTo(other.dateTime)
    }

    fun daysSince1980(): Int {
        // Whole days from LAST_DAY_BEFORE_1980 at midnight, so any time on the following day gives
        // 1.
        return ChronoUnit.DAYS.between(LAST_DAY_BEFORE_1980, dateTime).toInt()
    }

    fun format(pattern: String, locale: Locale): String {
        val formatter = DateTimeFormatter.ofPattern(pattern)
                .withLocale(locale)
        return formatter.format(dateTime)
    }

    fun getField(field: Int): Int {
        return when (field) {
            YEAR -> dateTime.year
            MONTH -> dateTime.monthValue
            DAY_OF_MONTH -> dateTime.dayOfMonth
            // Values follow java.time numbering: months 1 to 12 and weekdays 1 (Monday) to 7
            // (Sunday), and setField takes the same ranges.
            DAY_OF_WEEK -> dateTime.dayOfWeek.value
            HOUR_OF_DAY -> dateTime.hour
            MINUTE -> dateTime.minute
            SECOND -> dateTime.second
            MILLISECOND -> dateTime.nano / 1_000_000
            else -> throw IllegalArgumentException("Field $field does not exist.")
        }
    }

    override fun hashCode(): Int {
        return dateTime.hashCode()
    }

    fun isBefore(other: Timestamp, compareMillis: Boolean): Boolean {
        return compareWith(other.dateTime, compareMillis) < 0
    }

    fun isNotAfterNow(): Boolean {
        return compareWith(DateTimeUtils.newDateTime(), false) <= 0
    }

    fun minutesBetween(other: Timestamp): Long {
        // Each side is cut to whole epoch minutes before subtracting, so 10:00:59 to 10:01:00
        // counts as 1 minute.
        return toEpochMillis() / MILLIS_PER_MINUTE - other.toEpochMillis() / MILLIS_PER_MINUTE
    }

    fun setField(field: Int, value: Int) {
        dateTime = when (field) {
            YEAR -> dateTime.withYear(value)
            // Adding the difference lets out-of-range values roll over; from January, 13 adds 12
            // months into the next year, and DAY_OF_MONTH 0 lands on the previous month's last
            // day.
            MONTH -> dateTime.plusMonths(value.toLong() - dateTime.monthValue)
            DAY_OF_MONTH -> dateTime.plusDays(value.toLong() - dateTime.dayOfMonth)
            // with() keeps the Monday-based week and throws DateTimeException for values outside 1
            // to 7.
            DAY_OF_WEEK -> dateTime.with(ChronoField.DAY_OF_WEEK, value.toLong())
            HOUR_OF_DAY -> dateTime.plusHours(value.toLong() - dateTime.hour)
            MINUTE -> dateTime.plusMinutes(value.toLong() - dateTime.minute)
            SECOND -> dateTime.plusSeconds(value.toLong() - dateTime.second)
            // Replaces the whole nano part, dropping any sub-millisecond precision.
            MILLISECOND -> dateTime.plusNanos(value.toLong() * 1_000_000 - dateTime.nano)
            else -> throw IllegalArgumentException("Field $field does not exist.")
        }
    }

    fun setEpochMillis(millis: Long) {
        dateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), dateTime.zone)
    }

    fun toEpochMillis(): Long {
        return dateTime.toInstant().toEpochMilli()
    }

    fun formatHourMinute(): String {
        return DateTimeUtils.hourMinuteFormatter.format(dateTime)
    }

    fun formatTime(withSeconds: Boolean): String {
        val dateFormat = if (withSeconds) DateTimeUtils.dateHourMinuteSecondFormatter else DateTimeUtils.dateHourMinuteFormatter
        return dateFormat.format(dateTime)
    }

    fun getHourMinuteValue(): Int {
        // Packs the time as HHMM, e.g. 14:05 gives 1405.
        return getField(HOUR_OF_DAY) * 100 + getField(MINUTE)
    }

    fun getOffsetForMillis(millis: Long): Int {
        // Offset in milliseconds of this zone at the given instant, e.g. +01:00 gives 3600000.
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), dateTime.zone).offset.totalSeconds * 1000
    }

    fun withTime(hourMinute: Int): Timestamp {
        // An HHMM value passes through computeDateTime unchanged in days: 1405 gives 14:05 on the
        // same day count.
        return Timestamp(this.daysSince1980(), hourMinute)
    }

    override fun toString(): String {
        return formatTime(false)
    }

    override fun equals(other: Any?): Boolean {
        // ZonedDateTime equality needs the same local time, offset and zone, which matches
        // hashCode.
        return other is Timestamp && other.dateTime == dateTime
    }

    companion object {
        private val LAST_DAY_BEFORE_1980 = ZonedDateTime.of(1979, 12, 31, 0, 0, 0, 0, ZoneId.systemDefault())

        private const val MILLIS_PER_MINUTE = 60_000L

        // dayTime is encoded as DDHHMM; hours of 24 and more roll over into further days
        private fun computeDateTime(date: Int, dayTime: Int): ZonedDateTime {
            var dateTime: ZonedDateTime
            // The variable hour holds the DD part and minute the HH part; e.g. 12530 gives hour 1
            // and minute 25, adding 1 + 25/24 = 2 days, then 01:30.
            val hour = dayTime / 10_000
            val minute = dayTime / 100 % 100
            val days = (date + minute / 24 + hour).toLong()
            // Day count 1 yields the day after LAST_DAY_BEFORE_1980.
            dateTime = LAST_DAY_BEFORE_1980.plusDays(days)
            dateTime = dateTime.withHour(minute % 24).withMinute(dayTime % 100)
            return dateTime
        }

        fun parse(text: String): Timestamp {
            // Text without T, such as a plain date, gets T00:00:00 appended so it parses as
            // midnight.
            val extendedZonedDateTime = if (text.contains("T")) text else "${text}T00:00:00"
            // Text with an offset or zone suffix fails here with DateTimeParseException.
            val extDateTime = DateTimeFormatter.ISO_LOCAL_DATE_TIME.parse(extendedZonedDateTime, LocalDateTime::from)
            return Timestamp(extDateTime.atZone(ZoneId.systemDefault()))
        }

        fun isInPast(calendar: Timestamp): Boolean {
            // Minute precision applies, so a time within the current minute is not in the past.
            return calendar.compareWith(DateTimeUtils.newDateTime(), false) < 0
        }
    }

}
