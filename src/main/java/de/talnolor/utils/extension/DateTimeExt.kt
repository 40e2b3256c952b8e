/*
 * Formats ZonedDateTime values as Text that is resolved later. A string resource picks the
 * pattern, and the formatting runs only when a Context resolves it, using that context's locale.
 * The String variants resolve at once. Date text may get a today, tomorrow or yesterday label, and
 * time text gets an AM/PM marker in 12-hour mode.
 */
@file:JvmName("DateTimeExt")

package de.talnolor.utils.extension

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.Text
import de.talnolor.utils.plus
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Generates Java overloads for the default parameters.
 */
@JvmOverloads
fun ZonedDateTime.getDateString(context: Context, format: DateFormatType = DateFormatType.NORMAL, shortYear: Boolean = false, preferRelative: Boolean = false): String =
    getDateText(format, shortYear, preferRelative).get(context).toString()

fun ZonedDateTime.getDateText(
    format: DateFormatType = DateFormatType.NORMAL,
    shortYear: Boolean = false,
    preferRelative: Boolean = false
): Text {
    val pattern: Text = Text.FromResource(
        when (format) {
            DateFormatType.SHORT -> R.string.haf_date_format_short
            DateFormatType.SHORT_NODAY -> R.string.haf_date_format_short_noday
            DateFormatType.VERY_SHORT -> R.string.haf_date_format_xshort
            DateFormatType.LONG -> R.string.haf_date_format_long
            DateFormatType.DESCRIPTION -> R.string.haf_descr_date_format
            else -> R.string.haf_date_format
        }
    )

    // The lambda receives the resolved pattern as the list's first entry and formats this date
    // with it.
    val dateString: Text = Text.Combine(pattern) { context, list ->
        DateTimeFormatter.ofPattern(list.first().toString())
            .withLocale(context.resources.configuration.locale)
            .format(this)
    }

    // shortYear only skips the relative label; it does not change the pattern.
    if (shortYear) return dateString

    val today = DateTimeUtils.newDateTime()
    // Only calendar dates are compared, so 23:50 today against 00:10 the next day gives 1.
    val daysBetween = ChronoUnit.DAYS.between(today.toLocalDate(), toLocalDate())

    // Only offsets -1, 0 and 1 get a name, and preferRelative selects the _cont variants.
    val relativeDateName: Text.FromResource? = when (daysBetween) {
        0L -> Text.FromResource(if (preferRelative) R.string.haf_date_today_cont else R.string.haf_date_today)
        1L -> Text.FromResource(if (preferRelative) R.string.haf_date_tomorrow_cont else R.string.haf_date_tomorrow)
        -1L -> Text.FromResource(if (preferRelative) R.string.haf_date_yesterday_cont else R.string.haf_date_yesterday)
        else -> null
    }

    // The label and the date are passed as format arguments to a combining resource. Without a
    // label, the plain date is returned.
    return relativeDateName?.let {
        if (preferRelative) Text.FromResource(R.string.haf_date_format_prefer_relative_only, it, dateString)
        else Text.FromResource(R.string.haf_date_format_combined, it, dateString)
    } ?: dateString
}

fun ZonedDateTime.getTimeString(context: Context): String =
    getTimeText().get(context).toString()

fun ZonedDateTime.getTimeText(): Text {
    // When platformDefault is true, the 24-hour pattern is used, otherwise the 12-hour one.
    val pattern: Text = Text.FromResource(
        if (MainConfig.instance.platformDefault) R.string.haf_time_format_24 else R.string.haf_time_format_12
    )

    val timeString: Text = Text.Combine(pattern) { context, list ->
        DateTimeFormatter.ofPattern(list.first().toString())
            .withLocale(context.resources.configuration.locale)
            .format(this)
    }

    // The 24-hour output gets no marker.
    if (MainConfig.instance.platformDefault) return timeString

    // Hours 0 to 11 are AM and 12 to 23 are PM, so 12:30 gets PM.
    val timeMarker = if (hour < 12) R.string.haf_time_am else R.string.haf_time_pm
    // The plus operator appends the marker resource to the formatted time.
    return timeString + timeMarker
}
