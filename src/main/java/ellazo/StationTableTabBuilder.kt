/*
 * Builds the station-board tab strip from an ordered list of configured tab names and wires in its
 * map view model, result listener and product filter. buildTabs first stores the screen handler
 * and the map lifecycle owner, then adds one TabItem for each recognized name in the given order
 * and passes the list to setup with the initial index. The nearby tab registers a fragment-result
 * listener under the same request key that its fragment receives as an argument. onViewCreated
 * then hides or configures the product filter bar according to a configuration flag.
 */
package ellazo

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Location
import de.talnolor.location.stationtable.view.ProductFilterBar
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.ui.view.HistoryTabsHelper
import de.talnolor.utils.putLocation
import java.util.ArrayList

class StationTableTabBuilder(fragment: Fragment, callbacks: IntValueListener) :
    HistoryTabsHelper(fragment) {
    /**
     * Assigned only when a NEARBY tab is built with a non-null mapView; reading it before that
     * throws.
     */
    lateinit var stationFragment: NearbyLocationsFragment
    /**
     * Null until attachMapViewModel is called.
     */
    var mapModel: MapViewModel? = null
    val callbacks: IntValueListener = callbacks

    override fun getConfigurationKey(): String = "picker_station_board"

    /**
     * Falls back to 0 when the key is not configured.
     */
    override fun getMapButtonsMask(): Int =
        MainConfig.instance.getInt("MAP_STATIONTABLE_OVERVIEW_BUTTONS_MASK", 0)

    override fun attachMapViewModel(mapViewModel: MapViewModel) {
        mapModel = mapViewModel
    }

    fun buildTabs(
        mapView: LifecycleOwner?,
        container: ViewGroup,
        initialTabIndex: Int,
        activity: FragmentActivity,
        screen: LocationSelectionHandler,
        configTabs: Array<String>
    ) {
        // Stored before the loop because the NEARBY branch reads mapViewState.
        mapScreenHolder = screen
        mapViewState = mapView
        val tabs = ArrayList<TabItem>()
        // Names that match no branch are skipped, so the tab order follows configTabs minus the
        // unknown entries.
        for (configTab in configTabs) {
            when (configTab) {
                "NEARBY" ->
                    mapViewState?.let {
                        // A fresh Location with type 98 is passed as the nearby fragment's
                        // location argument.
                        val nearbyExtra = Location().copy(type = 98)
                        val args = Bundle()
                        args.putLocation("ARG_LOCATION_KEY", nearbyExtra)
                        args.putString("ARG_REQUEST_KEY", "STATION_REQUEST_KEY")
                        stationFragment = NearbyLocationsFragment().apply {
                            arguments = args
                        }

                        // The listener is bound to the mapView lifecycle owner and receives this
                        // builder, so results sent under the request key come back here.
                        FragmentResultManager.setFragmentResultListener(
                            "STATION_REQUEST_KEY",
                            it,
                            NearbyResultListener(this)
                        )

                        tabs.add(
                            TabItem(
                                "nearby",
                                R.string.haf_history_title_nearby,
                                R.drawable.haf_ic_nearby,
                                stationFragment
                            )
                        )
                    }

                "LOCATION" -> addLocationsTab(tabs, false)

                "STATION" -> addStationsTab(tabs)

                "MAP" -> if (!MainConfig.instance.getBoolean("STATIONTABLE_REQUEST_EXPANDING_MAP", false)) {
                    addMapTab(tabs, activity)
                } else {
                    tabs.add(
                        TabItem(
                            "map",
                            R.string.haf_title_stationlist_map,
                            R.drawable.haf_ic_map,
                            TouchPassthroughFragment()
                        )
                    )
                }
            }
        }

        // The index refers to the built list, e.g. configTabs NEARBY and STATION with a null
        // mapView give only the stations tab, at index 0.
        setup(initialTabIndex, container, tabs)
    }

    override fun onViewCreated(view: View) {
        // Layouts without this view get no filter handling at all.
        val productFilterBar = view.findViewById<ProductFilterBar>(R.id.check_products_filter)
        if (productFilterBar != null) {
            // Unless the flag is set, the filter bar is hidden.
            if (!MainConfig.instance.getBoolean("STATIONTABLE_HISTORY_PRODUCT_FILTER_ENABLED", false)) {
                productFilterBar.visibility = View.GONE
            } else {
                productFilterBar.setStretchItems(true)
                productFilterBar.setAvailableProducts(-1, ProductFilterResolver.ProductFilterUseCase.STB_REQUEST)
                productFilterBar.setSelectionChangedListener(ProductFilterSelectionListener(this))
                productFilterBar.setOnItemClickListener(StationTableListener())
            }
        }
    }
}
