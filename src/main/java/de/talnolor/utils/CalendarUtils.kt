package de.talnolor.utils

import de.talnolor.data.Timestamp
import ellazo.Connection
import ellazo.Section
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

    /**
     * When [section] of [connection] departs ([departure]) or arrives: the connection's day with
     * the stop's time (DDHHMM, days past it roll over).
     */
    @JvmStatic
    fun getSectionCalendar(connection: Connection, section: Section, departure: Boolean): Timestamp {
        val day = connection.timestamp.daysSince1980()
        val time = if (departure) section.departure.departureTime else section.arrival.arrivalTime
        return Timestamp(day, time)
    }
}
