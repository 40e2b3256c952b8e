/*
 * Checks RealtimeFormatter's delay strings built from planned and real times written as hours and
 * minutes. A single formatter on Robolectric's application serves every test, and the circa text
 * comes from the app's resources.
 */
package de.talnolor.utils

import de.talnolor.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Delay text of a stop: real time against planned time, in minutes, late counted positive. */
@RunWith(RobolectricTestRunner::class)
class RealtimeFormatterTest {

    private val context = RuntimeEnvironment.getApplication()
    private val formatter = RealtimeFormatter(context)

    @Test
    fun aLateStopShowsAPositiveDelayAndAnEarlyOneANegative() {
        // The difference is taken across the hour: 9:58 to 10:03 is +5, not 1003 minus 958. 10:00
        // to 9:58 is -2, and a real time of -1 gives empty text.
        assertEquals("+5", formatter.getDelayAsString(958, 1003, false))
        assertEquals("-2", formatter.getDelayAsString(1000, 958, false))
        assertEquals("", formatter.getDelayAsString(1000, -1, false))
    }

    @Test
    fun aLateStopsTimeShowsItsDelayAsLate() {
        // The formatted time ends with the same delay text.
        assertTrue(formatter.getFormattedTime(958, 1003, false, false, 0).toString().endsWith("+5"))
    }

    @Test
    fun circaPrefixesOnlyARealDelay() {
        assertEquals(context.getString(R.string.haf_delay_circa) + "+3", formatter.getDelayAsString(3, true))
        // A zero delay gets no circa prefix even when circa is asked for.
        assertEquals("+0", formatter.getDelayAsString(0, true))
    }
}
