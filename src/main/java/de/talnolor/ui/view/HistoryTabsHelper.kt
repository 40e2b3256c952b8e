package de.talnolor.ui.view

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.StationTargetSetter
import ellazo.BaseFragment
import ellazo.HistoryDataSource
import ellazo.HistoryFragment
import ellazo.StationSetter
import ellazo.TabItem
import java.util.ArrayList

/**
 *  A tab layout for History / Stored journeys
 */
open class HistoryTabsHelper(owner: Fragment) : TabbedViewPagerHelper(owner, historyTabStyle()) {

    var mapScreenHolder: StationSetter? = null
    var mapViewState: LifecycleOwner? = null

    final override fun onTalnolorViewAttached(talnolorView: BaseFragment) {
        val collapseHandler = talnolorView.view
        // Views tagged to pass touches through keep their background; all others get the window
        // background.
        if (collapseHandler != null && collapseHandler.getTag(R.id.tag_pass_touches_through) == null) {
            collapseHandler.setBackgroundColor(talnolorView.requireContext().getColor(R.color.haf_background_window))
        }
    }

    /**
     * The request screen's history tabs, in the order of [configTabs] (its CONN_REQUEST_HISTORY_TABS, the
     * tab names of the request's quick input panel); a name without a tab here is skipped. Places picked
     * on the map tab go to [screen].
     */
    fun init(mapView: LifecycleOwner?, container: View?, pagerId: Int, activity: ComponentActivity, screen: StationSetter, configTabs: Array<String>) {
        mapScreenHolder = screen
        mapViewState = mapView
        val tabs = ArrayList<TabItem>()
        for (configTab in configTabs) {
            when (configTab) {
                "LOCATION" -> addLocationsTab(tabs, false)
                "CONNECTION" -> addConnectionsTab(tabs, false)
                "STORED_CONNECTION" -> addStoredConnectionsTab(tabs)
                "MAP" -> addMapTab(tabs, activity)
            }
        }
        setup(pagerId, container!!, tabs)
    }

    open fun addMapTab(views: MutableList<TabItem>, activity: ComponentActivity) {
        val mapScreen = MapScreen()
        // The map configuration key is suffixed with the class name so each subclass gets its own
        // key.
        mapScreen.arguments = MapScreen.ScreenArgs.buildArgs(getMapButtonsMask(), getConfigurationKey(), getConfigurationKey() + javaClass.simpleName, true, false)
        attachMapViewModel(MapViewModel.forScreen(activity, mapScreen, activity))
        views.add(TabItem("map", R.string.haf_title_stationlist_map, R.drawable.haf_ic_map, mapScreen))
    }

    open fun getConfigurationKey(): String {
        return "picker"
    }

    open fun getMapButtonsMask(): Int {
        return MainConfig.instance.getInt("MAP_INPUT_OVERVIEW_BUTTONS_MASK", 0)
    }

    open fun attachMapViewModel(mapViewModel: MapViewModel) {
        // Without a map location listener the station target setter is cleared.
        mapViewModel.stationTargetSetter = mapScreenHolder?.let { StationTargetSetter(it) }
    }

    companion object {
        @JvmStatic
        fun addConnectionsTab(views: ArrayList<TabItem>, enableSearchButton: Boolean) {
            views.add(TabItem(
                    "cr",
                    R.string.haf_history_title_connections,
                    R.drawable.haf_ic_connection,
                    HistoryFragment.Factory.newInstance(HistoryDataSource.CONNECTION_REQUEST, enableSearchButton, R.string.haf_history_connections_hint)
            ))
        }

        @JvmStatic
        fun addStoredConnectionsTab(views: ArrayList<TabItem>) {
            // The stored connections tab is added only when the setting is enabled.
            if (!MainConfig.instance.getBoolean("ENABLE_STORED_CONNECTIONS", false)) {
                return
            }
            views.add(TabItem(
                    "st",
                    R.string.haf_history_title_conndetails,
                    R.drawable.haf_ic_journey,
                    HistoryFragment.Factory.newInstance(HistoryDataSource.CONNECTION, false, R.string.haf_no_saved_trips)
            ))
        }

        @JvmStatic
        fun addLocationsTab(views: ArrayList<TabItem>, enableSearchButton: Boolean) {
            views.add(TabItem(
                    "loc",
                    R.string.haf_history_title_locations,
                    R.drawable.haf_ic_spot,
                    HistoryFragment.Factory.newInstance(
                            if (enableSearchButton) HistoryDataSource.REGULAR_ACCESS else HistoryDataSource.LOCATION,
                            enableSearchButton,
                            R.string.haf_history_locations_hint
                    )
            ))
        }

        @JvmStatic
        fun addStationsTab(views: ArrayList<TabItem>) {
            views.add(TabItem(
                    "st",
                    R.string.haf_history_title_stations,
                    R.drawable.haf_ic_spot,
                    HistoryFragment.Factory.newInstance(HistoryDataSource.STATION, false, R.string.haf_history_stations_hint)
            ))
        }

        private fun historyTabStyle(): TabbedViewPagerHelper.TabStyle {
            // Unknown or missing values fall back to text tabs.
            return when (MainConfig.instance.getString("HISTORY_TAB_STYLE", "TEXT")) {
                "ICON" -> TabbedViewPagerHelper.TabStyle.ICON
                "CUSTOM" -> TabbedViewPagerHelper.TabStyle.CUSTOM
                else -> TabbedViewPagerHelper.TabStyle.TEXT
            }
        }
    }
}
