package ellazo

import androidx.lifecycle.Observer
import de.talnolor.data.TalnolorDataTypes.ConnectionSortType
import de.talnolor.ui.view.ConnectionSortButtonsLayout
import de.talnolor.utils.setVisible

/**
 * Marks the sort button of the results' sort type as selected; like the dropdown, the buttons show
 * only while a sort type is known and more than one mode exists.
 */
class SortModesObserver(
    private val layout: ConnectionSortButtonsLayout,
    private val adapter: ConnectionSortButtonsLayout.SortModeAdapter
) : Observer<ConnectionSortType?> {

    override fun onChanged(value: ConnectionSortType?) {
        adapter.selectedType = value
        adapter.notifyDataSetChanged()
        layout.setVisible(value != null && adapter.itemCount > 1)
    }
}
