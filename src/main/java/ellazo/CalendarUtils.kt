/*
 * Builds DateTime values from calendars fixed to GMT, either from explicit date fields or from an
 * epoch millisecond count. createDate and fromMillis each make a GMT calendar and pass it to
 * fromCalendar, which reads each field and adds the zone and DST offsets to the stored millis.
 */
package ellazo

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

val GMT: TimeZone = TimeZone.getTimeZone("GMT")

fun createDate(
    seconds: Int, minutes: Int, hours: Int, day: Int, month: Month, year: Int
): DateTime {
    val cal = Calendar.getInstance(GMT, Locale.ROOT).apply {
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, month.ordinal)
        set(Calendar.DAY_OF_MONTH, day)
        set(Calendar.HOUR_OF_DAY, hours)
        set(Calendar.MINUTE, minutes)
        set(Calendar.SECOND, seconds)
        set(Calendar.MILLISECOND, 0)
    }
    // A null override keeps the fields that were just set.
    return fromCalendar(cal, null)
}

/**
 * A null count leaves the calendar at the current time.
 */
fun fromMillis(millis: Long?): DateTime {
    val cal = Calendar.getInstance(GMT, Locale.ROOT)
    return fromCalendar(cal, millis)
}

fun fromCalendar(cal: Calendar, millisOverride: Long?): DateTime {
    if (millisOverride != null) {
        cal.timeInMillis = millisOverride
    }
    // With GMT both offsets are 0, so millis is the plain UTC instant.
    val tzOffset = cal[Calendar.ZONE_OFFSET] + cal[Calendar.DST_OFFSET]
    val seconds = cal[Calendar.SECOND]
    val minutes = cal[Calendar.MINUTE]
    val hours = cal[Calendar.HOUR_OF_DAY]
    val dayOfWeek = cal[Calendar.DAY_OF_WEEK]
    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Monday (2) gives (2+5)%7 = 0, and Sunday
    // (1) gives 6.
    val weekday = Weekday.values()[(dayOfWeek + 7 - 2) % 7]
    val day = cal[Calendar.DATE]
    val dayOfYear = cal[Calendar.DAY_OF_YEAR]
    val month = cal[Calendar.MONTH]
    val year = cal[Calendar.YEAR]
    return DateTime(
        seconds = seconds,
        minutes = minutes,
        hours = hours,
        weekday = weekday,
        day = day,
        dayOfYear = dayOfYear,
        month = Month.values()[month],
        year = year,
        millis = cal.timeInMillis + tzOffset
    )
}
