package de.talnolor.ui.view

import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.StationTargetSetter
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.takemethere.view.TakeMeThereView
import ellazo.BaseFragment
import ellazo.Connection
import ellazo.RequestParams2
import ellazo.TalnolorNavigationProvider
import ellazo.TalnolorRequest
import ellazo.openHistoryConnection
import ellazo.openHistoryLocation
import ellazo.openOfflineConnectionDetails
import ellazo.provideTalnolorViewNavigation
import ellazo.HistoryDataSource
import ellazo.HistoryFragment
import ellazo.StationSetter
import ellazo.TabItem
import java.util.ArrayList

/**
 *  A tab layout for History / Stored journeys
 */
open class HistoryTabsHelper(private val owner: Fragment) : TabbedViewPagerHelper(owner, historyTabStyle()) {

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

    /**
     * A place picked in the locations tab: it becomes the request's target (through [mapScreenHolder],
     * the codes of StationSetter). [storeName] is the history's store name that the caller hands on;
     * the pick does not need it.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun onHistoryValuesUpdated(item: HistoryItem<SmartLocation>, storeName: String) {
        val location = item.data.location
        openHistoryLocation(item as HistoryItem<SmartLocation?>)
        mapScreenHolder?.setStation(200, location)
    }

    /** A take-me-there place of a list in the tabs: [listener] plans the trip to it, as the screen's own bar does. */
    fun onToastMessage(context: Context, listener: TakeMeThereView.TakeMeThereListener, candidate: SmartLocationCandidate) {
        listener.onItemClick(View(context), candidate)
    }

    /** A past request picked in the connections tab: it is searched again. */
    fun onFavoritesUpdated(item: HistoryItem<RequestParams2>) {
        @Suppress("UNCHECKED_CAST")
        openHistoryConnection(TalnolorNavigationProvider.getNavigator(owner), item as HistoryItem<TalnolorRequest>)
    }

    /** A place of a recently used list in the tabs: it becomes the request's target. */
    fun onFilterUpdated(candidate: SmartLocationCandidate) {
        candidate.location?.let { mapScreenHolder?.setStation(200, it) }
    }

    /** A stored connection picked in its tab: its details open. */
    fun onMessage(context: Context, item: HistoryItem<Connection>) {
        openOfflineConnectionDetails(owner.requireActivity(), owner.provideTalnolorViewNavigation(), item)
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

    class StoreName(private val name: String) {
        fun getString(): String = name
    }

    companion object {
        @JvmField
        val SHARED_PREFS_HISTORY = StoreName("smartLocations")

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
