package de.talnolor.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Delay text of a stop: real time against planned time, in minutes, late counted positive. */
@RunWith(RobolectricTestRunner::class)
class RealtimeFormatterTest {

    private val formatter = RealtimeFormatter(RuntimeEnvironment.getApplication())

    @Test
    fun aLateStopShowsAPositiveDelayAndAnEarlyOneANegative() {
        assertEquals("+5", formatter.getDelayAsString(958, 1003, false))
        assertEquals("-2", formatter.getDelayAsString(1000, 958, false))
        assertEquals("", formatter.getDelayAsString(1000, -1, false))
    }

    @Test
    fun circaPrefixesOnlyARealDelay() {
        assertEquals("Delay circa+3", formatter.getDelayAsString(3, true))
        assertEquals("+0", formatter.getDelayAsString(0, true))
    }
}
