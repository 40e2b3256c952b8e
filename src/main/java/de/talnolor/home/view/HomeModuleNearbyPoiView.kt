/*
 * Shows points of interest near the device position as pages in a home-screen module. `init`
 * installs a `NearbyPoiAdapter` as pager adapter and sizes the content from a measured sample
 * `LocationView`. Each accepted position fix sends a `LocationSearchService` request with a
 * `PoiRequestCallback` bound to this view, and `setLoadingState` switches between progress, pager
 * and error text. `autoRefresh` follows the hidden state, gates adapter position updates and the
 * progress display, and on reveal the stored position and `currentLocations` are pushed back into
 * the adapter. Tapping a location opens it in the planner or the map, so `fragmentManager` and
 * `mapViewModel` must be non-null before a click.
 */
package de.talnolor.home.view

import de.talnolor.app.MainConfig
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.positioning.GeoPositioning
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.distance
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.setVisible
import ellazo.LocationSearchService
import ellazo.LocationViewModel
import ellazo.MapViewModelFactory
import ellazo.NearbyPoiAdapter
import ellazo.MapPlannerConfiguration
import ellazo.Navigator
import ellazo.PlannerView
import ellazo.PoiRequestCallback
import ellazo.SearchRequest
import ellazo.ServiceFactory

open class HomeModuleNearbyPoiView(context: FragmentActivity) : HomeModulePagerView(context, 0), LocationAwareModule {
    // data model
    @JvmField
    var poiMapModel: NearbyPoiAdapter? = null
    // state
    @JvmField
    var clickListener: LocationClickListener? = null
    /**
     * True while the module is visible; when false, fixes still trigger searches but do not update
     * the adapter or show progress.
     */
    @JvmField
    var autoRefresh = true
    @JvmField
    var currentLocation: GeoPositioning? = null
    @JvmField
    var currentLocations: List<Location>? = null
    @JvmField
    var fragmentManager: FragmentActivity? = null
    @JvmField
    var mapViewModel: Navigator? = null

    inner class LocationClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            if (v is LocationView) {
                // The clicked `LocationView` must hold its `Location` as its tag; any other tag
                // fails the cast.
                val location = v.tag as Location
                trackPress()

                // The `MAP_PLANNER` config key, false by default, decides whether the location
                // opens in the planner or is shown on the map.
                if (MainConfig.instance.getBoolean("MAP_PLANNER", false)) {
                    val plannerArgs = MapPlannerConfiguration()
                    plannerArgs.locationToShow = location
                    PlannerView.PlannerLauncher(plannerArgs).showPlanner(mapViewModel!!)
                } else {
                    val mapViewModel = MapViewModelFactory.get(fragmentManager!!, mapViewModel!!)
                    mapViewModel?.showLocation(location, true)
                }
            }
        }
    }

    final override fun onPositionUpdate(location: GeoPositioning?, state: LocationAwareModule.GpsStatus, isAutoUpdate: Boolean) {
        if (state == LocationAwareModule.GpsStatus.FOUND) {
            if (autoRefresh) {
                // `location` must be non-null for a `FOUND` update, otherwise this throws.
                poiMapModel!!.setCurrentPosition(location!!.point)
            }
            // Same rule as for departures: a new search runs on the first fix, on a move of at
            // least 100 by `distance`, or on an automatic update.
            val locationChanged = (currentLocation == null
                    || distance(currentLocation!!.point, location!!.point) >= 100)
            currentLocation = location
            if (isAutoUpdate || locationChanged) {
                dataStore = Timestamp()

                // send request to find locations
                val request = SearchRequest()
                if (currentLocation != null) {
                    val newLocation = currentLocation!!
                    val lat = newLocation.latitude
                    val lon = newLocation.longitude
                    // "current" location placed at the current position
                    val base = Location("current", 98)
                    request.location = Location(
                        base.name, base.type, GeoPoint(lat, lon), base.altitude, base.stationNumber,
                        base.provider, base.distance, base.remoteId, base.isToRefine, base.icon,
                        base.iconResource, base.productMask, true, LocationUtils.getAccuracyInMeters(currentLocation),
                        base.infotexts, base.interAppUrl, base.websiteURL, base.dataGrids, base.messages,
                        base.mainMast, base.isMapSelectable, base.tariff, base.extCont, base.description,
                        base.contentStyle, base.mapDisplayMode, base.mapMarkerContentStyleTemplateId,
                        base.isFavorable, base.isUpToDate, base.products, base.childLocations, base.floorInfo,
                        null, base.externalObjectId, base.externalReferenceId, base.poiCategory
                    )
                    // The distance limit and type are set only together with a position; without a
                    // position the request keeps its defaults.
                    request.maxDistance = 300
                    request.type = 4
                }
                // Each search gets a new service, and earlier ones are not cancelled here.
                val service = LocationSearchService(ServiceFactory.create(context), request)
                service.addListener(PoiRequestCallback(this))
                service.searchDeprecated()
                if (autoRefresh) {
                    setLoadingState(true, false)
                }
            }
        } else {
            currentLocation = null
            // No fix hides progress and pager and shows the error text.
            setLoadingState(false, true)
        }
    }

    fun onHiddenChanged(hidden: Boolean) {
        autoRefresh = !hidden
        if (autoRefresh) {
            // Both a position and a location list are needed; otherwise the adapter keeps what it
            // has.
            if (currentLocation != null && currentLocations != null) {
                poiMapModel!!.setCurrentPosition(currentLocation!!.point)
                poiMapModel!!.setLocations(currentLocations!!, clickListener)
                resetPage(true)
            }
        }
    }

    /**
     * (true, any) shows only progress, (false, false) shows only the pager, and (false, true)
     * shows only the error text.
     */
    fun setLoadingState(isLoading: Boolean, hasError: Boolean) {
        findViewById<View>(R.id.home_module_progress).setVisible(isLoading)
        findViewById<View>(R.id.home_module_nearbypoi_result_pager).setVisible(!isLoading && !hasError)
        findViewById<View>(R.id.home_module_error_text).setVisible(!isLoading && hasError)
    }

    init {
        initPager(R.layout.haf_view_home_module_nearby_poi, R.id.home_module_nearbypoi_result_pager, R.id.home_module_nearbypoi_result_indicator)
        poiMapModel = NearbyPoiAdapter()
        setPagerAdapter(poiMapModel)
        // The sample view is measured with an unspecified width, so its height comes from its
        // content and not from the screen width.
        setContentVisible(true)

        // size the content for three entries with a two-line sample location
        val content = findViewById<View>(R.id.home_module_takeme_result_content)
        val params = content.layoutParams
        val dummy = LocationView(getContext())
        dummy.setViewModel(LocationViewModel(getContext(), Location.Builder().apply {
            this.name = "a location with a very long name that doesn't fit in only a single line i hope"
            this.setGeoPoint(50000000, 12000000)
            this.description = "a location with a very long name that doesn't fit in only a single line i hope"
        }.build()))
        dummy.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dummy.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // With a sample 80 px high, for example, the content is 240 px high.
        params.height = dummy.measuredHeight * 3
        content.layoutParams = params
    }
}
