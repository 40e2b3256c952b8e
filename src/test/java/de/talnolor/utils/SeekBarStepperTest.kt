/*
 * Feeds a SeekBarStepper a user move on a SeekBar it listens to, and checks that the bar is
 * snapped and the step reported once. With steps of 10, progress 16 goes to the nearest step, 20.
 */
package de.talnolor.utils

import android.widget.SeekBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Snapping a slider's progress to its steps, as the options sliders use it. */
@RunWith(RobolectricTestRunner::class)
class SeekBarStepperTest {

    @Test
    fun aUserMoveBetweenStepsIsReportedAsTheUsersOnce() {
        val reported = mutableListOf<Pair<Int, Boolean>>()
        val stepper = object : SeekBarStepper(10, 0) {
            override fun onStepChanged(seekBar: SeekBar, currentProgress: Int, fromUser: Boolean) {
                reported += currentProgress to fromUser
            }
        }
        val bar = SeekBar(RuntimeEnvironment.getApplication()).apply {
            max = 100
            // The stepper listens to the same bar it moves, so snapping calls it again as a
            // non-user change.
            setOnSeekBarChangeListener(stepper)
        }
        stepper.onProgressChanged(bar, 16, true)

        assertEquals(20, bar.progress)
        // Only the user's change is reported, carrying the snapped value; the nested call adds
        // nothing.
        assertEquals(listOf(20 to true), reported)
    }
}
