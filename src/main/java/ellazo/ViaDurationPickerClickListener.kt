/*
 * Click handler that opens a duration picker for one via stop, seeded from the stored duration or
 * a configured default, capped by configuration, and closes the popup once the dialog shows.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import android.view.View
import android.widget.PopupWindow
import de.talnolor.android.R

class ViaDurationPickerClickListener(
    private val context: Context,
    private val viaEditViewModel: ViaViewModel,
    private val viaIndex: Int,
    private val popup: PopupWindow
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viaEditViewModel = viaEditViewModel
        val viaIndex = viaIndex
        val popup = popup
        val picker = DurationPickerDialog()
        picker.title = context.getString(R.string.haf_via_duration_title)
        var defaultValue = viaEditViewModel.mutableParams.value?.getViaDuration(viaIndex) ?: 0
        // A missing or non-positive stored duration falls back to VIA_DURATION_MINUTE_DEFAULT,
        // itself 0 when unset.
        if (defaultValue <= 0) {
            defaultValue = MainConfig.instance.getInt("VIA_DURATION_MINUTE_DEFAULT", 0)
        }
        picker.initialValue = defaultValue
        // Default cap is 60 * 99 + 59 = 5999.
        picker.maxValue = MainConfig.instance.getInt("VIA_DURATION_MAX", 60 * 99 + 59)
        picker.callback = ViaDurationPickedListener(viaEditViewModel, viaIndex)
        val dialog = picker.build(context)
        dialog.show()
        popup.dismiss()
    }
}
