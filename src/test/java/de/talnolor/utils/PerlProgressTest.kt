/*
 * Computes journey progress two ways on a three-stop StopSequence: TimedProgressProvider against a
 * fixed clock, and ProgressProvider from the server's fields. Progress counts 10000 per stop
 * passed, so this journey runs from 0 to 20000. Stop times are hours and minutes as written, 1000
 * being 10:00 on the departureDate day. The @After clock reset keeps the fixed time from reaching
 * other tests.
 */
package de.talnolor.utils

import de.talnolor.data.Location
import de.talnolor.data.Stop
import de.talnolor.data.StopSequence
import de.talnolor.data.Timestamp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Clock
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The progress that the details' perls show along a journey (10000 a stop): by the clock between
 * the stops' times, or as the server tells it.
 */
@RunWith(RobolectricTestRunner::class)
class PerlProgressTest {

    private val zone = ZoneId.systemDefault()
    private val day = ZonedDateTime.of(2026, 12, 14, 0, 0, 0, 0, zone)

    /**
     * prevStop and progress default to -1 for the timed tests; A departs 10:00, B arrives 10:10
     * and leaves 10:12, and C arrives 10:30.
     */
    private fun journey(prevStop: Int = -1, progress: Int = -1) = StopSequence(
        departureDate = Timestamp(day),
        stops = listOf(
            Stop(Location("A"), departureTime = 1000),
            Stop(Location("B"), arrivalTime = 1010, departureTime = 1012),
            Stop(Location("C"), arrivalTime = 1030)
        ),
        prevStop = prevStop,
        progress = progress
    )

    /**
     * Sets the clock first, then a fresh provider's update() computes progress at that moment.
     */
    private fun progressAt(hour: Int, minute: Int): Int {
        DateTimeUtils.setClock(Clock.fixed(day.withHour(hour).withMinute(minute).toInstant(), zone))
        val provider = TimedProgressProvider(false)
        provider.addSection(journey())
        provider.update()
        return provider.getProgress()
    }

    @After
    fun resetClock() = DateTimeUtils.setSystemClock()

    @Test
    fun timedProgressFollowsTheClockBetweenTheStops() {
        // Before departure progress is 0; 10:05 is half of A to B, which is 5000.
        assertEquals(0, progressAt(9, 50))
        assertEquals(5000, progressAt(10, 5))
        // 8 of the 18 minutes from B's departure to C's arrival
        assertEquals(14444, progressAt(10, 20))
        // After C's arrival progress stays at the end, 20000.
        assertEquals(20000, progressAt(11, 0))
    }

    @Test
    fun serverProgressStandsHalfWayPastItsPreviousStop() {
        val provider = ProgressProvider(false)
        // One stop passed gives 10000, plus 50 percent of the next 10000, which totals 15000.
        provider.addSection(journey(prevStop = 1, progress = 50))
        assertEquals(15000, provider.getProgress())
    }
}
