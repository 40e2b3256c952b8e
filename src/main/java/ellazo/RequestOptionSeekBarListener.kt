/*
 * Drives an integer request option from a seek bar: user steps write a new value into the view
 * model's request parameters, and progress changes under accessibility focus are widened to at
 * least one step.
 */
package ellazo

import haf.OptionsAdapterBase

import android.widget.SeekBar
import de.talnolor.data.request.options.model.IntRequestOption
import de.talnolor.data.request.options.ui.OptionUiElement
import de.talnolor.utils.SeekBarStepper
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class RequestOptionSeekBarListener(
    private val updater: OptionsAdapterBase<RequestParams>,
    private val uiElement: OptionUiElement,
    private val lastProgress: Ref.IntRef,
    private val scale: Int,
    private val step: Int,
    private val option: IntRequestOption,
) : SeekBarStepper(1, 0) {
    override fun onStepChanged(
        seekBar: SeekBar,
        position: Int,
        fromUser: Boolean
    ) {
        if (fromUser) {
            updater.showTooltip(uiElement)
            val fromProgress = seekBar.progress
            lastProgress.element = fromProgress
            // The option value is scale plus position times step, e.g. scale 5, step 10, position
            // 2 gives 25; the progress saved above feeds the accessibility check below.
            updater.viewModel.update { rp: RequestParams -> rp.setOption(option.key, scale + position * step) }
        }
    }

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        var fromProgress = progress
        if (seekBar.isAccessibilityFocused) {
            val diff: Int = abs(lastProgress.element - fromProgress)
            // A move smaller than step is pushed a full step its way: last 20, step 10, progress
            // 19 becomes 10, progress 21 becomes 30.
            fromProgress = if (diff < step) {
                if (lastProgress.element - fromProgress > 0) lastProgress.element - step else lastProgress.element + step
            } else {
                fromProgress
            }
        }
        super.onProgressChanged(seekBar, fromProgress, fromUser)
    }
}
