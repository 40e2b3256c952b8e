/*
 * Each click builds a new vertical popup of text entries and shows it at the via row's action
 * button. Every entry's listener gets the popup so it can dismiss it. The remove-stay entry is
 * added only while the via's stored stay is positive.
 */
package ellazo

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import de.talnolor.android.R
import kotlin.Unit

/**
 * A via row's option button where stays at vias are on (VIA_DURATION_ENABLED): a popup at the
 * button offers to set the stay, to remove a set stay and to remove the via.
 */
class ViaOptionHandler(
    private val holder: ViaViewHolder,
    private val viewModel: ViaViewModel,
    private val index: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = view.context
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(context.getColor(android.R.color.background_light))
        }
        // The last argument makes the popup focusable, so it receives key events such as back.
        val popup = PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        fun addEntry(text: Int, listener: View.OnClickListener) {
            content.addView(TextView(context).apply {
                setText(text)
                setTextColor(context.getColor(android.R.color.black))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                // 16 dp is turned into pixels, so at density 2 the padding is 32 px on each side.
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                setOnClickListener(listener)
            })
        }
        addEntry(R.string.haf_via_duration_title, ViaDurationPickerClickListener(context, viewModel, index, popup))
        // A missing request counts as a stay of 0, so the remove-stay entry shows only for a
        // positive stay.
        if ((viewModel.mutableParams.value?.getViaDuration(index) ?: 0) > 0) {
            addEntry(R.string.haf_via_edit_remove_duration, ViaDurationClickListener(viewModel, index, popup))
        }
        addEntry(R.string.haf_via_edit_remove_via_desc, ViaRemoveClickListener(viewModel, index, popup))
        // Shown only after every entry has been added, in the order change stay, remove stay,
        // remove via.
        popup.showAsDropDown(holder.actionButton)
    }
}
