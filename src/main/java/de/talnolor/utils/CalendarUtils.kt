package de.talnolor.utils

import de.talnolor.data.Timestamp
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

object CalendarUtils {

    /**
     * Reads an RFC 822 date as feeds write it ("Sat, 12 Dec 2026 18:30:00 +0100", also "GMT" and
     * without the weekday); null when [text] is no such date.
     */
    @JvmStatic
    fun convRFC822ToMyCalendar(text: String): Timestamp? = try {
        Timestamp(ZonedDateTime.parse(text.trim(), DateTimeFormatter.RFC_1123_DATE_TIME))
    } catch (e: DateTimeParseException) {
        null
    }
}
