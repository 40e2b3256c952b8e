/*
 * Checks ResetTimeUtils.newResetTime under configurations built from settings maps.
 * REQUEST_NOW_SETS_NOW_MODE, ACTION_RESET_SEARCHTIME and ACTION_RESET_SEARCHTIME_IF_PAST decide
 * whether a given time is kept or replaced by now. Each configure builds a new MainConfig, and
 * restore puts back the instance captured when the test object was made, so later tests see the
 * earlier configuration. A kept time is checked by identity, so the same Timestamp object must
 * come back.
 */
package de.talnolor.utils

import de.talnolor.app.MainConfig
import de.talnolor.data.Timestamp
import ellazo.SettingsProvider
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search time that a reset leaves, as the configuration's three flags decide it. */
@RunWith(RobolectricTestRunner::class)
class ResetTimeUtilsTest {

    private val before = MainConfig.instance

    @After
    fun restore() {
        MainConfig.instance = before
    }

    private fun configure(vararg values: Pair<String, String>) {
        MainConfig(SettingsProvider(mapOf(*values)))
    }

    /**
     * 3_600_000 ms per hour; negative hours give a past time.
     */
    private fun hoursFromNow(hours: Long) = Timestamp(System.currentTimeMillis() + hours * 3_600_000)

    /**
     * Within a minute of now counts as now, which allows for the time the call takes.
     */
    private fun isNow(t: Timestamp) = Math.abs(t.toEpochMillis() - System.currentTimeMillis()) < 60_000

    @Test
    fun nowModeIsTheDefaultAndKeepsTheTimeEvenWhenAResetIsAsked() {
        val past = hoursFromNow(-3)
        configure()
        // With empty settings now mode is in force, and the reset flag does not change that.
        assertSame(past, ResetTimeUtils.newResetTime(past))
        configure("ACTION_RESET_SEARCHTIME" to "1")
        assertSame(past, ResetTimeUtils.newResetTime(past))
    }

    @Test
    fun withoutNowModeAResetGivesNowAndAPastOnlyResetOnlyResetsPastTimes() {
        configure("REQUEST_NOW_SETS_NOW_MODE" to "0", "ACTION_RESET_SEARCHTIME" to "1")
        // A full reset replaces even a future time with now.
        assertTrue(isNow(ResetTimeUtils.newResetTime(hoursFromNow(5))))
        configure("REQUEST_NOW_SETS_NOW_MODE" to "0", "ACTION_RESET_SEARCHTIME_IF_PAST" to "1")
        assertTrue(isNow(ResetTimeUtils.newResetTime(hoursFromNow(-3))))
        val future = hoursFromNow(5)
        // A past-only reset keeps a future time as the very same object.
        assertSame(future, ResetTimeUtils.newResetTime(future))
        configure("REQUEST_NOW_SETS_NOW_MODE" to "0")
        val past = hoursFromNow(-3)
        // With neither reset flag set, a past time is kept.
        assertSame(past, ResetTimeUtils.newResetTime(past))
    }
}
