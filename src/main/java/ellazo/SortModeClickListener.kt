package ellazo

import android.view.View
import de.talnolor.data.request.connection.groups.ConnectionSortMode
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.ConnectionSortButtonsLayout
import java.util.Locale

/**
 * A sort button's click (kind 1, the only kind created): sorts the overview's results by the
 * button's mode and tracks it as the sort dropdown does.
 */
class SortModeClickListener(
    val kind: Int,
    private val holder: ConnectionSortButtonsLayout.SortModeAdapter.SortModeViewHolder,
    private val mode: ConnectionSortMode
) : View.OnClickListener {

    override fun onClick(v: View) {
        val adapter = holder.bindingAdapter as? ConnectionSortButtonsLayout.SortModeAdapter ?: return
        adapter.viewModel.setSortMode(mode.sortType)
        val type = mode.sortType.name.lowercase(Locale.getDefault()).replace('_', '-')
        Webbug.trackEvent("tripplanner-overview-sortmode-used", Webbug.KeyValue("type", type))
    }
}
