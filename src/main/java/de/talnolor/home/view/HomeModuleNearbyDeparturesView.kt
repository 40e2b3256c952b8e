/*
 * Shows departures near the device position as a pager of pages in a home-screen module, with an
 * optional product filter bar. `init` builds the pager, sets up the filter bar and sizes the
 * content by measuring a sample page. `onCreateView` creates the `NearbyDeparturesModel` that
 * serves as pager adapter, so it must run before `onPositionUpdate`, `onHiddenChanged`, `refresh`
 * and `applyLocations`, which use `departuresModel!!`. A position fix starts a
 * `LocationSearchService` whose `DeparturesRequestCallback` is given this view, and
 * `applyLocations` puts a location list and the current position into the model. The model is read
 * and changed under a lock on the model instance, and `refreshEnabled` stops UI updates while the
 * module is hidden.
 */
package de.talnolor.home.view

import de.talnolor.app.MainConfig
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import de.talnolor.android.R
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.data.history.History
import de.talnolor.positioning.GeoPositioning
import de.talnolor.tracking.data.TrackingParam
import de.talnolor.ui.view.LocationView
import de.talnolor.ui.view.ProductAndFavoriteFilterBar
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.distance
import de.talnolor.utils.LocationUtils
import ellazo.DeparturesRequestCallback
import ellazo.FilterChangeListener
import ellazo.HomeScreenFragment
import androidx.lifecycle.LifecycleOwner
import ellazo.LocationDefaults
import ellazo.LocationDeparturesPageFragment
import ellazo.LocationSearchService
import ellazo.ModuleCallbacks
import ellazo.NearbyDeparturesModel
import ellazo.ProductListAdapter
import ellazo.ProductFilterResolver
import ellazo.Refreshable
import ellazo.SearchRequest
import ellazo.ServiceFactory
import ellazo.ShowMessageTask
import java.util.Vector

open class HomeModuleNearbyDeparturesView(context: FragmentActivity) : HomeModulePagerView(context, 0), LocationAwareModule, Refreshable, ModuleCallbacks {

    /**
     * Last position fix used for a search; set to null when positioning reports anything but
     * `FOUND`, so the next fix counts as the first one.
     */
    @JvmField
    var currentLocation: GeoPositioning? = null

    @JvmField
    var departuresModel: NearbyDeparturesModel? = null

    @JvmField
    var currentLocations: List<Location>? = null

    /**
     * Passed to each new `NearbyDeparturesModel`; nothing in this class assigns it.
     */
    @JvmField
    var departuresProvider: HomeScreenFragment? = null

    /**
     * Search that is running; each new search first removes the listener from the old one, then
     * cancels it and replaces it.
     */
    @JvmField
    var departuresRequest: LocationSearchService? = null

    @JvmField
    var departuresCallback: DeparturesRequestCallback? = null

    /**
     * Text for the case where the filter leaves no location; set when a search starts and used by
     * `updateMessage` while the filter is not in favorites mode.
     */
    @JvmField
    var emptyText: CharSequence? = ""

    /**
     * Positioning status text; it is emptied on a fix and set to a hint when there is no fix.
     */
    @JvmField
    var message: String? = ""

    @JvmField
    @Volatile
    var refreshEnabled = true

    @JvmField
    @Volatile
    var pendingRefresh = true

    @JvmField
    var errorText: TextView? = null

    @JvmField
    var filterBar: ProductAndFavoriteFilterBar? = null


    /**
     * Puts a new filter bar selection into the model, reloads the model and recomputes the
     * empty-state message.
     */
    inner class SelectionListener : FilterChangeListener {
        override fun onSelectionChanged(selection: Int) {
            trackPress()
            departuresModel?.let {
                it.filter = selection
                it.preload()
            }
            updateMessage()
        }
    }

    init {
        initPager(
            R.layout.haf_view_home_module_nearby_departures,
            R.id.home_module_nearby_departures_pager,
            R.id.home_module_nearby_departures_page_indicator
        )

        val content = findViewById<FrameLayout>(R.id.home_module_nearby_departures_content)
        errorText = findViewById(R.id.home_module_error_text)

        filterBar = findViewById(R.id.home_module_nearby_departures_filter)

        // `showFilter` is read once from `MainConfig`, with false as the default, so the filter
        // bar stays hidden unless the config key is set.
        val showFilter = showFilter
        filterBar?.let {
            if (showFilter) {
                it.setAvailableProducts(
                    Int.MAX_VALUE,
                    ProductFilterResolver.ProductFilterUseCase.STB_NEARBY_HOME
                )
                it.setSelectionChangedListener(SelectionListener())
            } else {
                it.visibility = View.GONE
            }
        }

        // size the content for the location head and three departure rows of a sample page
        if (content != null) {
            val params = content.layoutParams
            // In this example the head measures 120 px, the divider 2 px, a row 60 px and a list
            // divider 1 px. The content height is then 120 + 2 + 3·60 + 2·1 = 304 px plus the
            // filter height.
            val filterHeight = if (filterBar == null || !showFilter) 0 else filterBar!!.height
            val showCountdown = LocationDeparturesPageFragment.SHOW_COUNTDOWN
            val view = LayoutInflater.from(context)
                .inflate(R.layout.haf_fragment_location_departures_page, null) as LinearLayout
            var contentHeight = 0
            val locationHead = view.findViewById<LocationView>(R.id.location_head)
            if (locationHead != null) {
                locationHead.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )
                contentHeight = locationHead.measuredHeight
            }
            contentHeight += resources.getDimension(R.dimen.haf_divider_height_normal).toInt()
            val productsList = view.findViewById<ListView>(R.id.list_location_products)
            if (productsList != null) {
                productsList.visibility = View.VISIBLE
                val adapter = ProductListAdapter(showCountdown)
                // Fixed sample data gives one real row to measure, so the height does not depend
                // on live results.
                adapter.setData(LocationDefaults.sampleData, context)
                productsList.adapter = adapter
                if (adapter.count > 0) {
                    val itemView = adapter.getView(0, null, productsList)
                    itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    var rowContentHeight = itemView.measuredHeight * 3
                    // Three rows have two dividers between them.
                    rowContentHeight += productsList.dividerHeight * 2
                    contentHeight += rowContentHeight
                }
            }
            params.height = contentHeight + filterHeight
            content.layoutParams = params
        }
    }

    final override fun onCreateView(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner) {
        // Filter value: -1 means favorites mode, otherwise the selected product mask; 0, with no
        // filter bar, lets every product through.
        departuresModel = NearbyDeparturesModel(
            departuresProvider,
            filterBar?.let { if (it.favoriteChecked) -1 else it.selectedProducts } ?: 0,
            TrackingParam("type", trackingName)
        )
        setPagerAdapter(departuresModel)
        // In favorites mode the model is loaded at once, without waiting for a position.
        if (filterBar != null && filterBar!!.favoriteChecked) {
            departuresModel!!.preload()
        }
    }

    final override fun onPositionUpdate(location: GeoPositioning?, state: LocationAwareModule.GpsStatus, isAutoUpdate: Boolean) {
        if (state == LocationAwareModule.GpsStatus.FOUND) {
            // A fix clears any earlier positioning hint, so `updateMessage` no longer shows it.
            message = ""
            // A new search is sent only on the first fix, a move of at least 100 (as measured by
            // distance) or an automatic update. Smaller jitter between manual fixes keeps
            // the current results.
            val locationChanged =
                (currentLocation == null
                        || distance(currentLocation!!.point, location!!.point) >= 100)
            currentLocation = location
            if (isAutoUpdate || locationChanged) {
                // Stores the time of this search; `refresh` measures its interval from it.
                dataStore = Timestamp()
                if(refreshEnabled) {
                    runOnUiThread(ShowMessageTask(this, true, false, false, message))
                }

                emptyText = context.resources.getString(R.string.haf_home_module_nearby_departures_no_result_matching_filter)
                val model = departuresModel!!
                synchronized(model) {
                    // Empties the model's locations under its lock, so pages do not keep results
                    // from the previous position while the new search runs.
                    model.currentLocations = Vector()
                }

                // send request to find locations
                val request = SearchRequest()
                // Without a position the request is sent with no location set.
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
                }
                request.type = 2
                request.quality = 2
                // The listener is removed before the cancel, so a late result from the old search
                // cannot reach this view after it has been replaced.
                if (departuresRequest != null) {
                    departuresRequest!!.removeListener(departuresCallback)
                }

                departuresRequest?.cancel()
                departuresRequest = null
                departuresCallback = null

                val service = ServiceFactory.create(context)
                departuresRequest = LocationSearchService(service, request)
                departuresCallback = DeparturesRequestCallback(this)
                // The callback gets this view, and the search starts only after the listener is
                // attached.
                departuresRequest!!.addListener(departuresCallback!!)
                departuresRequest!!.searchDeprecated()
            }
        } else {
            currentLocation = null
            // ordinal 1: positioning switched off
            val resId = when (state.ordinal) {
                1 -> R.string.haf_gps_off_hint
                else -> R.string.haf_gps_not_found
            }
            message = context.getString(resId)
            // While hidden, only `message` is stored, and the hint is shown by a later
            // `updateMessage`.
            if (refreshEnabled) {
                updateMessage()
            }
        }
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        refreshEnabled = !hidden
        if (refreshEnabled) {
            // Because of the `||`, `applyLocations` runs only when `pendingRefresh` is false. If
            // it runs and finds no position or no locations, the model is reset and reloaded
            // instead, but only when it already has a position.
            if (pendingRefresh || !applyLocations(currentLocations)) {
                departuresModel!!.run {
                    synchronized(this) {
                        if (currentPosition != null) {
                            reset()
                            preload()
                        }
                    }
                }
            }
            // Set back to true after each reveal, so the next reveal reloads again.
            pendingRefresh = true
        }
    }

    final override fun refresh() {
        // Refresh only if 39 s or more have passed since the last update and refreshing is enabled
        val dataStore = dataStore
        // Elapsed time is counted in whole seconds: 38 999 ms gives 38, so no refresh, and 39 000
        // ms gives 39, so a refresh. With no stored time it always refreshes.
        if (dataStore == null || (Timestamp().toEpochMillis() - dataStore.toEpochMillis()) / 1000 >= NEARBY_DEPARTURES_IMMEDIATE_UPDATE_INTERVAL) {
            if(refreshEnabled) {
                departuresModel!!.run {
                    synchronized(this) {
                        // With no position there is nothing to reload, so the model is left as it
                        // is.
                        if(currentPosition != null) {
                            reset()
                            preload()
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the running search and drops its callback without starting a new one.
     */
    final override fun refresh2() {
        if (departuresRequest != null) {
            departuresRequest!!.removeListener(departuresCallback)
        }
        departuresRequest?.cancel()
        departuresRequest = null
        departuresCallback = null
    }

    fun applyLocations(locations: List<Location>?) : Boolean {
        // update model
        val hasLocations = currentLocation != null && locations != null && locations.size > 0
        if (hasLocations) {
            val model = departuresModel!!
            val position = currentLocation
            synchronized(model) {
                model.currentLocations = locations
                model.currentPosition = position
                model.reset()
                model.preload()
                // Each existing page gets the current point in its view model, and its location
                // header is bound to it again.
                for (page in model.pages as ArrayList<LocationDeparturesPageFragment>) {
                    val point = position?.point
                    val viewModel = page.viewModel
                    val locationView = page.locationHead
                    if (viewModel != null && locationView != null) {
                        viewModel.setGeoPoint(point)
                        locationView.setViewModel(viewModel)
                    }
                }
            }
            updateMessage()
        }
        return hasLocations
    }

    fun updateMessage() {
        departuresModel?.let {
            // A positioning hint takes priority, but only outside favorites mode (filter ≥ 0).
            val emptyMessageText: CharSequence? = if (!TextUtils.isEmpty(message) && it.filter >= 0) {
                message
            } else {
                var hasFavorites = false
                if (it.filter >= 0) {
                    for (location in it.currentLocations) {
                        val filter = it.filter
                        // Filter 0 accepts any location. A positive filter needs a shared product
                        // bit: filter 0b0101 with mask 0b0100 gives 4, so it matches.
                        if (filter == 0 || filter > 0 && (location.productMask and it.filter) != 0) {
                            hasFavorites = true
                            break
                        }
                    }
                } else {
                    // In favorites mode the check is whether the first station history entry is a
                    // favorite.
                    val items = History.getStationHistory().items
                    hasFavorites = items.size > 0 && items[0].isFavorite
                }
                if (!hasFavorites) {
                    if (it.filter >= 0) {
                        emptyText
                    } else {
                        context.getString(R.string.haf_home_module_nearby_departures_no_favorites)
                    }
                } else {
                    ""
                }
            }
            val isMsgEmpty = TextUtils.isEmpty(emptyMessageText)
            runOnUiThread(ShowMessageTask(this, false, true, isMsgEmpty, emptyMessageText))
        }
    }

    companion object {
        @JvmField
        val showFilter: Boolean = MainConfig.instance.getBoolean("HOME_MODUL_NEARBY_DEPARTURES_SHOW_FILTER", false)
        private const val NEARBY_DEPARTURES_IMMEDIATE_UPDATE_INTERVAL = (5*8-1).toLong() //39sec
    }

}
