/*
 * Shows saved trips as tabs of HistoryFragment, one for future trips and one for past trips, built
 * in onViewCreated. Every selection signal goes through trackTabSelected, which sends a tracking
 * screen. These signals are the view model's historyEvent and connectionEvent, the tab helper's
 * changes, and the tab already selected after setup.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.HistoryTabsHelper
import de.talnolor.ui.view.TabbedViewPagerHelper
import de.talnolor.utils.livedata.observeEvent

class SavedConnectionsFragment : BaseFragment() {

    companion object {
        const val defaultIndex = 0
    }

    /** Set once the tabs are built ([onViewCreated]). */
    var viewCreated = false
    /**
     * Only the two stored-connection tags send a screen; null and any other tag are ignored.
     */
    fun trackTabSelected(tag: String?) {
        when (tag) {
            "FUTURE_STORED_CONNECTION" -> {
                Webbug.trackScreen(requireActivity(), "mytrips-active")
            }
            "PAST_STORED_CONNECTION" -> {
                Webbug.trackScreen(requireActivity(), "mytrips-ended")
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Set at attach time, before any view exists.
        setTitle(R.string.haf_nav_title_saved_connections)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.haf_view_quick_input_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tabbedViewPagerHelper: TabbedViewPagerHelper = HistoryTabsHelper(this)


        // then build tabList
        val tabList = ArrayList<TabItem>()


        // Scoped to this fragment by viewModels().
        val tabbedViewModel: HistoryHostViewModel by viewModels()
        tabbedViewModel.historyEvent.observeEvent(viewLifecycleOwner) { tag ->
            tag.let {
                trackTabSelected(tag)
            }
        }

        tabbedViewModel.connectionEvent.observeEvent(viewLifecycleOwner) { tag ->
            tag.let {
                trackTabSelected(tag)
            }
        }

        // Both tabs check the same flag, so both are added or neither is, and with the flag off
        // the helper gets an empty list.
        if (MainConfig.instance.getBoolean("ENABLE_STORED_CONNECTIONS", false)) {
            // add tabList for future-stored-connection
            val futureFragment = HistoryFragment()
            // A fresh Bundle is set first so the requireArguments calls below cannot fail.
            futureFragment.arguments = Bundle()
            futureFragment.requireArguments().putSerializable("de.talnolor.arguments.HISTORY_DATA_SOURCE", HistoryDataSource.FUTURE_CONNECTION)
            futureFragment.requireArguments().putBoolean("de.talnolor.arguments.SHOW_TMT_BAR", false)
            futureFragment.requireArguments().putInt("de.talnolor.arguments.EMPTY_TEXT", R.string.haf_no_future_trips)
            futureFragment.requireArguments().putInt("de.talnolor.arguments.ADD_TEXT", R.string.haf_add_future_trips)
            tabList.add(TabItem("FUTURE_STORED_CONNECTION", R.string.haf_history_title_future_trips, R.drawable.haf_ic_journey, futureFragment))
        }

        if (MainConfig.instance.getBoolean("ENABLE_STORED_CONNECTIONS", false)) {
            val pastFragment = HistoryFragment()
            pastFragment.arguments = Bundle()
            pastFragment.requireArguments().putSerializable("de.talnolor.arguments.HISTORY_DATA_SOURCE", HistoryDataSource.PAST_CONNECTION)
            pastFragment.requireArguments().putBoolean("de.talnolor.arguments.SHOW_TMT_BAR", false)
            pastFragment.requireArguments().putInt("de.talnolor.arguments.EMPTY_TEXT", R.string.haf_no_past_trips)
            // The past tab passes 0 where the future tab passes its add-trips string.
            pastFragment.requireArguments().putInt("de.talnolor.arguments.ADD_TEXT", 0)
            tabList.add(TabItem("PAST_STORED_CONNECTION", R.string.haf_history_title_past_trips, R.drawable.haf_ic_journey, pastFragment))
        }

        // fill tabbedViewpager with tabList
        tabbedViewPagerHelper.setup(R.id.tabhost_history, view, tabList)
        tabbedViewPagerHelper.restoreSelection = false
        tabbedViewPagerHelper.observeTabChanges(viewLifecycleOwner) { tag ->
            tag.let {
                trackTabSelected(tag as String?)
            }
        }
        // Sends the screen for the tab already selected after setup, if there is one.
        tabbedViewPagerHelper.getSelectedTag()?.let {
            trackTabSelected(it)
        }
        // Set only after setup and tracking have finished.
        viewCreated = true
    }

}
