package ellazo

import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.ui.view.ProductLineView
import de.talnolor.utils.setVisible

/**
 * Kind 1: the partial search button of a section's line ([ProductLineView]) opens the partial search
 * dialog: earlier or later and, with PARTIAL_SEARCH_TIMECHOOSER, the time span of the line's
 * [PartialSearchOptions]; its positive button searches (ProductLineClickListener).
 */
class PartialSearchClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val view = target as ProductLineView
                val options = view.productResources
                val dialogView = LayoutInflater.from(view.context).inflate(R.layout.haf_dialog_partial_search, null)
                dialogView.findViewById<NumberPicker>(R.id.picker_ps_time).apply {
                    minValue = 0
                    maxValue = options.maxIndex
                    displayedValues = options.partialSearchLabels
                    value = options.defaultIndex
                    setVisible(MainConfig.instance.getBoolean("PARTIAL_SEARCH_TIMECHOOSER", false))
                }
                AlertDialog.Builder(view.context)
                    .setView(dialogView)
                    .setPositiveButton(R.string.haf_ok, ProductLineClickListener(view, dialogView))
                    .setNegativeButton(R.string.haf_cancel, null)
                    .show()
            }
        }
    }
}
