/*
 * Checks that DateTimeUtils reads time from a replaceable Clock, and pins down what its shared
 * formatters accept. A test that sets a fixed clock depends on the @After reset; without it, the
 * fixed time would leak into later tests in the same process.
 */
package de.talnolor.utils

import java.time.Clock
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeParseException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateTimeUtilsTest {

    @After
    fun systemClock() = DateTimeUtils.setSystemClock()

    @Test
    fun currentTimeComesFromTheSetClock() {
        // The clock is fixed at 07:30 UTC, so the millis must equal the instant's and the hour
        // read from newDateTime is 7.
        DateTimeUtils.setClock(Clock.fixed(Instant.parse("2024-03-01T07:30:00Z"), ZoneOffset.UTC))
        assertEquals(Instant.parse("2024-03-01T07:30:00Z").toEpochMilli(), DateTimeUtils.currentTimeMillis)
        assertEquals(7, DateTimeUtils.newDateTime().hour)
    }

    @Test
    fun secondsAreOptionalOnlyWhereTheFormatterSaysSo() {
        assertEquals(15, DateTimeUtils.hourMinuteSecondFormatter.parse("08:30:15").get(java.time.temporal.ChronoField.SECOND_OF_MINUTE))
        // No exception here: seconds are optional for this formatter, while the hour-minute
        // formatter rejects them.
        DateTimeUtils.hourMinuteSecondFormatter.parse("08:30")
        assertThrows(DateTimeParseException::class.java) { DateTimeUtils.hourMinuteFormatter.parse("08:30:15") }
        // A date-time without an offset fails this formatter even though it carries no millis.
        assertThrows(DateTimeParseException::class.java) { DateTimeUtils.dateTimeNoMillisFormatter.parse("2024-03-01T08:30:00") }
    }

    @Test
    fun offsetsParseInEachForm() {
        // An offset written as hh:mm, hhmm or hh gives +01:00 in each case.
        for (text in listOf("2024-03-01T08:30:00+01:00", "2024-03-01T08:30:00+0100", "2024-03-01T08:30:00+01")) {
            assertEquals(ZoneOffset.ofHours(1), ZoneOffset.from(DateTimeUtils.isoOffsetDateTimeParser.parse(text)))
        }
        // Without any offset, the parser still yields the local date-time.
        assertEquals(LocalDateTime.of(2024, 3, 1, 8, 30),
            LocalDateTime.from(DateTimeUtils.isoOffsetDateTimeParser.parse("2024-03-01T08:30:00")))
    }
}
