/*
 * Checks Timestamp's day-and-time arithmetic using times built with Timestamp.parse. It covers
 * construction from a day count and an HHMM code, minute-level comparison, field setting with
 * clamping and rollover, and the stored JSON form. Each expected value is another parsed
 * timestamp, so equality between Timestamps carries every check.
 */
package de.talnolor.data

import java.util.Calendar
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Day and time arithmetic that request times, journeys and stored dates rest on. */
class TimestampTest {

    private fun at(text: String) = Timestamp.parse(text)

    @Test
    fun dayTimeCodesRollOverIntoFollowingDays() {
        // daysSince1980 gives the day count; with the code 1430 the constructor gives that day at
        // 14:30.
        val day = at("2024-03-01").daysSince1980()
        assertEquals(at("2024-03-01T14:30"), Timestamp(day, 1430))
        // HHMM past 24 hours and the DD part both move the date on
        assertEquals(at("2024-03-02T01:30"), Timestamp(day, 2530))
        // In 12530 the part above the HHMM digits is a day offset: 1 day plus 25:30 gives 01:30
        // two days on.
        assertEquals(at("2024-03-03T01:30"), Timestamp(day, 12530))
        // a stop time applied to a reference date keeps that date
        assertEquals(at("2024-03-01T14:30"), at("2024-03-01T23:59:30").withTime(1430))
    }

    @Test
    fun withoutMillisTimesCompareByWholeMinutes() {
        val late = at("2024-03-01T10:00:59")
        val early = at("2024-03-01T10:00:00")
        // With false, the times compare by whole minutes; 10:00:00 and 10:00:59 fall in the same
        // minute, so neither is before the other.
        assertFalse(early.isBefore(late, false))
        assertFalse(late.isBefore(early, false))
        // With true, seconds count as well, and 10:00:00 is before 10:00:59.
        assertTrue(early.isBefore(late, true))
        // 10:01:00 against 10:00:59 is one second apart, yet minutesBetween gives 1, because it
        // counts minute boundaries crossed, not elapsed seconds.
        assertEquals(1L, at("2024-03-01T10:01:00").minutesBetween(late))
    }

    @Test
    fun settingFieldsClampsAndRollsOver() {
        val endOfJanuary = at("2024-01-31")
        // Month 2 here yields February, so setField takes months one-based, unlike Calendar's
        // zero-based MONTH. The 31st is then clamped to February's last day, the 29th in this leap
        // year.
        endOfJanuary.setField(Calendar.MONTH, 2)
        assertEquals(at("2024-02-29"), endOfJanuary)
        val january = at("2024-01-15")
        // Day 32 of January is not clamped; it rolls over to the first of February.
        january.setField(Calendar.DAY_OF_MONTH, 32)
        assertEquals(at("2024-02-01"), january)
        // getHourMinuteValue gives the HHMM code, 14:30 as 1430.
        assertEquals(1430, at("2024-03-01T14:30").getHourMinuteValue())
    }

    @Test
    fun storedFormIsLocalDateTimeTextAndReadsBack() {
        val time = at("2024-03-01T08:30:15")
        val text = Json.encodeToString(Timestamp.serializer(), time)
        // The JSON form is an ISO local date-time string with seconds and no zone or offset.
        assertEquals("\"2024-03-01T08:30:15\"", text)
        assertEquals(time, Json.decodeFromString(Timestamp.serializer(), text))
    }
}
