/*
 * Handles the confirm click of a partial search dialog: it reads the earlier or later choice and a
 * time index, looks up the duration for that index, tracks the event, and asks the details view
 * model to run a partial search for the listener's connection and offset. Without a partial search
 * listener or an item action listener, only the tracking happens.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.DialogInterface
import android.view.View
import android.widget.NumberPicker
import android.widget.RadioButton
import de.talnolor.android.R
import de.talnolor.tracking.Webbug
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.ui.view.ProductLineView

internal class ProductLineClickListener(
    private val productLineRef: ProductLineView,
    private val dialogView: View,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        val productLine = productLineRef
        // Anything other than the earlier button being checked counts as later.
        val earlier = dialogView.findViewById<RadioButton>(R.id.radio_ps_earlier).isChecked
        val defaultIndex = productLine.productResources.defaultIndex
        // With the time chooser setting off, the picker is ignored and the default index is used;
        // otherwise the picker's value is taken directly as the index.
        val index = if (MainConfig.instance.getBoolean("PARTIAL_SEARCH_TIMECHOOSER", false)) {
            val picker = dialogView.findViewById<NumberPicker>(R.id.picker_ps_time)
            picker.value
        } else {
            defaultIndex
        }
        val duration = productLine.productResources.partialSearchValues[index]
        Webbug.trackEvent(
            "partialsearch-triggered",
            Webbug.KeyValue("type", if (earlier) "earlier" else "later"),
            Webbug.KeyValue("value", duration.toString())
        )
        val listener = productLine.partialSearchListener
        if (listener != null) {
            val binding = listener as ConnectionDetailsAdapter.SectionListener
            val holder = binding.owner.itemActionListener
            if (holder != null) {
                // Assumes the holder is a ConnectionDetailsScreen's AdapterActionListener; any other throws
                // ClassCastException here.
                val screen = (holder as AdapterActionListener).screen
                screen.detailsViewModel.partialSearch(
                    binding.connection,
                    binding.offset,
                    duration,
                    screen.requestParams,
                    earlier
                )
            }
        }
    }
}
