package de.talnolor.utils

import android.widget.SeekBar
import kotlin.math.min

abstract class SeekBarStepper(private val stepSize: Int, private var currentProgress: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Snaps to the nearest step, with an exact half rounding down. For example, with stepSize
        // 10, progress 16 becomes 20 and progress 15 becomes 10.
        var stepStartProgress = progress - progress % stepSize
        // get to the next step if progress is at least in the middle between current and next step
        if (progress % stepSize > stepSize / 2) {
            stepStartProgress += stepSize
        }

        // make sure to not end up out of the bounds for progress
        val newProgress = min(stepStartProgress, seekBar.max)
        // Setting progress calls onProgressChanged again. currentProgress is updated first, so
        // that nested call does not report the step and this call reports it with its own fromUser.
        val stepChanged = currentProgress != newProgress
        currentProgress = newProgress
        seekBar.progress = newProgress
        if (stepChanged) {
            onStepChanged(seekBar, currentProgress, fromUser)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // nothing to do here
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // nothing to do here
    }

    abstract fun onStepChanged(seekBar: SeekBar, currentProgress: Int, fromUser: Boolean)

}
