package ellazo

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.talnolor.tariff.TariffFilterBinder
import de.talnolor.tariff.filters.config.TariffFilter

/**
 * A selection filter's row: a click offers the filter's options with the current one checked; the
 * one picked is shown in the row and handed to the binder's listener.
 */
class TariffFilterClickListener(
    private val binder: TariffFilterBinder,
    private val filter: TariffFilter,
    private val valueView: TextView,
    private val optionTexts: List<String>
) : View.OnClickListener {

    override fun onClick(view: View) {
        AlertDialog.Builder(view.context)
            .setTitle(TariffFilterText.labelFor(view.context, filter))
            .setSingleChoiceItems(optionTexts.toTypedArray(), binder.selection.getSelectedIndex(filter)) { dialog, which ->
                valueView.text = optionTexts[which]
                binder.optionChooser.onFilterSelected(filter, which)
                dialog.dismiss()
            }
            .show()
    }
}
