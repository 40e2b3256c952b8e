package ellazo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.ui.history.listener.ConnectionTakeMeThereItemListener
import de.talnolor.ui.view.HistoryTabsHelper
import de.talnolor.utils.livedata.observeEvent

/**
 * The favourites (the `Favorites` action's screen): the location history, whose favourites carry their star
 * (HistoryTabsHelper's locations tab). A picked location is planned to from the current position, as a
 * take-me-there address is.
 */
class FavoritesScreen : BaseFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setTitle(R.string.haf_nav_title_favorites)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.haf_view_quick_input_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabsHelper = HistoryTabsHelper(this)
        val historyViewModel: HistoryHostViewModel by viewModels()
        val planner = ConnectionTakeMeThereItemListener(requireContext(), navigator, viewLifecycleOwner, 1)
        historyViewModel.smartLocationMutable.observeEvent(viewLifecycleOwner) { item ->
            tabsHelper.onToastMessage(requireContext(), planner, item.data)
        }
        val tabs = ArrayList<TabItem>()
        HistoryTabsHelper.addLocationsTab(tabs, false)
        tabsHelper.setup(R.id.tabhost_history, view, tabs)
    }
}
