/*
 * Builds a fragment that shows two tabs. It sets its title on attach and inflates the quick input
 * panel layout. It then hands that layout's tab host, together with a planner screen and a
 * departure board screen made for the current activity, to TabbedViewPagerHelper.
 */
package haf

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.app.menu.navigationactions.StationTable
import de.talnolor.ui.view.TabbedViewPagerHelper
import ellazo.BaseFragment
import ellazo.TabItem

/**
 * Combined planner and departures screen (the `CombinedConnectionDeparture` action's): the planner's request
 * screen and the departure board, one tab each, made as their own actions make them.
 */
class ConnectionDepartureScreen : BaseFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set on attach, so the title is in place before any view exists.
        setTitle(R.string.haf_nav_title_combined_con_dep)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.haf_view_quick_input_panel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both screens are created anew each time the view is created, for example when the
        // fragment comes back from the back stack.
        val activity = requireActivity()
        TabbedViewPagerHelper(this).setup(R.id.tabhost_history, view, listOf(
            TabItem(ConnectionSearch.tag, R.string.haf_nav_title_planner, 0, ConnectionSearch.createScreen(activity)),
            TabItem(StationTable.tag, R.string.haf_nav_title_timetable, 0, StationTable.createScreen(activity)),
        ))
    }
}
