/*
 * Builds an alert dialog with an hour picker and a minute picker. It reads the mutable properties
 * only when build runs, so set them before calling it. The minute picker's index counts steps, and
 * OK turns the two indexes back into total minutes.
 */
package ellazo

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog

/**
 * Asks for a duration in hours and minutes, from [initialValue] (or [defaultValue] while that is not
 * positive) up to [maxValue] minutes, the minutes in steps of [step]; OK hands the minutes to [callback].
 */
class DurationPickerDialog {
    fun interface Callback {
        fun onDurationPicked(minutes: Int)
    }

    var title: CharSequence? = null
    var initialValue: Int = 0
    var maxValue: Int = 60 * 99 + 59
    var step: Int = 1
    var defaultValue: Int? = null
    var callback: Callback? = null

    fun build(context: Context): Dialog {
        // A step outside 1..60 is clamped, which keeps a zero step from dividing below. With step
        // 15 the picker shows 0, 15, 30 and 45.
        val step = step.coerceIn(1, 60)
        // With initialValue 0 and defaultValue 90, the dialog opens at 1 h 30.
        val initial = (if (initialValue > 0) initialValue else defaultValue ?: initialValue).coerceIn(0, maxValue)
        val hours = NumberPicker(context).apply {
            minValue = 0
            maxValue = this@DurationPickerDialog.maxValue / 60
            value = initial / 60
        }
        val minutes = NumberPicker(context).apply {
            minValue = 0
            maxValue = 59 / step
            displayedValues = Array(maxValue + 1) { (it * step).toString() }
            // Minutes between steps round down: 37 with step 15 picks index 2, shown as 30.
            value = initial % 60 / step
        }
        val layout = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            addView(hours)
            addView(minutes)
        }
        // The total is capped because the hour picker allows maxValue / 60 hours plus any minute
        // value.
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                callback?.onDurationPicked((hours.value * 60 + minutes.value * step).coerceAtMost(maxValue))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
