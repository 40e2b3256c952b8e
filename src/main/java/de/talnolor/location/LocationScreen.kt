/*
 * Builds a station overview screen: departure, arrival and station-info tabs in a pager, chosen
 * and ordered by the LocationTabs argument, above a location header, an options overlay, a product
 * filter bar and an optional journey head. onAttach must run first. It gets the
 * LocationOverviewViewModel, builds the tab list and the index map and registers menu actions, and
 * onCreateView then reads all of these to set up the pager and bind views to the view model's
 * LiveData. The selected page survives view recreation because onDestroyView stores the pager's
 * current item and onAttach only takes the argument's tab while the index is negative. When a
 * config flag is set, a companion MapScreen is created whose lifecycle observer adds the marked
 * location on start and removes it on destroy.
 */
package de.talnolor.location

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import de.talnolor.app.MainConfig
import de.talnolor.app.menu.actions.SimpleMenuAction
import de.talnolor.data.Location
import de.talnolor.location.stationtable.StationTableOverviewOptions
import de.talnolor.location.stationtable.view.ProductFilterBar
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.spf.R
import de.talnolor.trm.TrmLocationType
import de.talnolor.ui.view.JourneyDirectionView
import de.talnolor.ui.view.LocationView
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.ui.view.TabbedViewPagerHelper
import de.talnolor.utils.awaitDeferred
import de.talnolor.utils.isItTrue
import de.talnolor.utils.StringUtils
import de.talnolor.utils.setVisible

import haf.IndexedMenuAction
import haf.LifecycleHolder
import ellazo.StationInfoFragment
import haf.LocationMenuAction
import haf.LocationOverviewViewModel
import haf.LocationScreenObserver
import haf.LocationScreenOptionsObserver
import haf.LocationTabType
import haf.LocationTabs
import haf.LocationViewObserver
import haf.MapAwareScreen
import haf.MenuVisibilityObserver
import haf.ObservableUtils
import haf.OptionsCallback
import haf.OptionsSelectionListener
import haf.OptionsVisibilityCallback
import haf.PagerTab
import haf.ProductSelectionListener
import ellazo.ScreenAction
import haf.ScreenFactory
import ellazo.StationTableFragment
import haf.StationTablePayload
import haf.StationTableTabFragment
import haf.TabChangeListener
import haf.TargetObserver
import ellazo.TrmLocationInfo
import ellazo.TrmScreenNames

import java.util.ArrayList
import java.util.Hashtable

open class LocationScreen : MapAwareScreen() {

    /**
     * Assigned in onAttach before any tab fragment is built, because createTabFragment and
     * getTrmLocationInfo both read it.
     */
    private lateinit var viewModel: LocationOverviewViewModel

    private var overviewContainer: View? = null
    private var stationTableOptions: StationTableOverviewOptions? = null
    private var productFilterBar: ProductFilterBar? = null

    /**
     * True only when the config string equals "OVERLAY", evaluated once per instance; it tells the
     * options overlay whether to show its own product filter.
     */
    private val overlayProductFilter =
        "OVERLAY" == MainConfig.instance.getString("STATION_TABLE_PRODUCT_FILTER_TYPE")

    /**
     * Filled in onAttach in the order of the argument's tab list and handed unchanged to the pager
     * helper, so a position here is the pager page index.
     */
    private lateinit var tabs: ArrayList<PagerTab>
    /**
     * Holds an entry only for tab types present in the argument. InfoTabClickListener relies on a
     * missing INFO entry to open a new screen instead of switching page. The selected tab given in
     * the argument must be one of the listed types, or the !! in onAttach throws.
     */
    private val tabIndexByType = Hashtable<LocationTabType, Int>()
    // holds the index of the tab that is/was displayed last (same as in tabbedViewPagerHelper)
    private var selectedTabIndex = -1

    private lateinit var tabbedViewPagerHelper: TabbedViewPagerHelper
    /**
     * Stays null when showOptionsMenu is false, because the action is then never added.
     */
    private var optionsMenuAction: SimpleMenuAction? = null

    // live map screen support
    private var mapViewModel: MapViewModel? = null
    /**
     * The location sent to the live map, possibly a copy whose icon name is forced to "default";
     * null while the live map is off.
     */
    private var location: Location? = null
    /**
     * Created at most once per instance: onCreateView checks for null, so a recreated view reuses
     * this map screen and its lifecycle observer.
     */
    private var liveMapScreen: MapScreen? = null

    /**
     * Requires ARGS_TRM_NAME in the arguments (the !! throws otherwise) and an initialized
     * viewModel, so it is only valid after onAttach.
     */
    override fun getTrmLocationInfo(): TrmLocationInfo {
        return TrmLocationInfo(
            TrmScreenNames.fromScreenName(
                requireArguments().getString("ARGS_TRM_NAME")!!
            ),
            TrmLocationType.DEPARTURE,
            viewModel.location
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val talnolorActivity = requireActivity()
        viewModel = LocationOverviewViewModel.get(talnolorActivity, this)

        // The cast to the non-null LocationTabs type throws if ARG_TABS is absent.
        val tabsArg = requireArguments().getParcelable("ARG_TABS") as LocationTabs

        // Built locally and published to the property after the loop. If a type appears twice in
        // the argument, two pages are added and the map keeps the later index.
        val tabs = ArrayList<PagerTab>(LocationTabType.values().size)
        val initialStationTablePayload = viewModel.payload

        // Feeder/fetcher titles need both the config flag and a trainArrivalTime in the payload;
        // with the flag on but no arrival time, the ordinary departure and arrival titles are
        // used.
        val isFeederAndFetcherActive =
            MainConfig.instance.getBoolean(
                "LOCATIONINFO_SHOW_FEEDER_AND_FETCHER",
                false
            ) && initialStationTablePayload.trainArrivalTime != null

        for (tabType in tabsArg.tabs) {
            // Each branch records tabs.size before adding, so the index equals the new tab's
            // position: for arguments [ARRIVAL, INFO], ARRIVAL maps to 0 and INFO to 1.
            when (tabType) {
                LocationTabType.DEPARTURE -> {
                    val tab = PagerTab(
                        "DEPARTURE",
                        if (isFeederAndFetcherActive) R.string.haf_title_stationtable_fetcher else R.string.haf_title_stationtable_dep,
                        0,
                        createTabFragment(initialStationTablePayload, true)
                    )
                    tabIndexByType[LocationTabType.DEPARTURE] = tabs.size
                    tabs.add(tab)
                }
                LocationTabType.ARRIVAL -> {
                    val tab = PagerTab(
                        "ARRIVAL",
                        if (isFeederAndFetcherActive) R.string.haf_title_stationtable_feeder else R.string.haf_title_stationtable_arr,
                        0,
                        createTabFragment(initialStationTablePayload, false)
                    )
                    tabIndexByType[LocationTabType.ARRIVAL] = tabs.size
                    tabs.add(tab)
                }
                LocationTabType.INFO -> {
                    tabIndexByType[LocationTabType.INFO] = tabs.size
                    tabs.add(
                        PagerTab(
                            "INFO",
                            R.string.haf_title_station_info,
                            0,
                            StationInfoFragment().apply {
                                // The info fragment is given this screen's arguments, so it reads
                                // the same keys, such as ARG_TABS and ARGS_TRM_NAME.
                                arguments = this@LocationScreen.arguments
                            }
                        )
                    )
                }
            }
        }

        this.tabs = tabs

        val selectedTab = tabsArg.selectedTab

        // A non-negative value was stored by onDestroyView, and keeping it restores the page the
        // user last saw instead of the argument's initial tab.
        if (selectedTabIndex < 0) {
            this.selectedTabIndex = tabIndexByType[selectedTab]!!
        }

        modifiesToolbar = true
        registerScreenCallback(
            ScreenAction(23, this)
        )

        if (showOptionsMenu) {
            this.optionsMenuAction =
                addSimpleMenuAction(
                    R.string.haf_options,
                    de.talnolor.android.R.drawable.haf_action_stationtable_filter,
                    0,
                    LocationMenuAction(this, 0)
                )
        }

        // Both actions start hidden; the view model's visibility LiveData at the observe calls
        // below shows or hides them, observed with the fragment itself as owner so they outlive
        // view recreation.
        val showMapLiveAction =
            addSimpleMenuAction(R.string.haf_show_map, R.drawable.haf_action_map, 5, IndexedMenuAction(19, this))
                .setVisible(false)
        val showListAction =
            addSimpleMenuAction(
                R.string.haf_show_list,
                de.talnolor.android.R.drawable.haf_action_connection,
                5,
                LocationMenuAction(this, 1)
            ).setVisible(false)

        viewModel.showMapActionVisible.observe(this, MenuVisibilityObserver(3, showMapLiveAction))
        viewModel.showListActionVisible.observe(this, TargetObserver(0, showListAction))
        viewModel.liveMapVisible.observe(this, LocationScreenObserver(this, 0))
    }

    /**
     * Depends on onAttach having filled tabs and selectedTabIndex.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(de.talnolor.android.R.layout.haf_screen_location_overview, container, false)
        overviewContainer = view.findViewById(R.id.location_overview_container)

        tabbedViewPagerHelper = TabbedViewPagerHelper(this)
        // The tab fragments are nested in this screen, so the pager uses the child fragment
        // manager.
        tabbedViewPagerHelper.useChildFragmentManager = true

        tabbedViewPagerHelper.setup(
            R.id.tabHost_view_stationtable,
            view,
            tabs
        )

        tabbedViewPagerHelper.autoScroll = false
        // Autoscroll is turned off first, and then the pager jumps without animation to the stored
        // or initial page.
        tabbedViewPagerHelper.viewPager?.setCurrentItem(selectedTabIndex, false)
        tabbedViewPagerHelper.observeSelectedTab(viewLifecycleOwner, TabChangeListener(1, this))

        // show the tab's title in case of a single entry, in other case show overview-specific title
        if (tabs.size == 1) {
            setTitle(tabs[0].titleResId)
        } else {
            view.findViewById<View>(R.id.divider_top_of_product_subitems).setVisible(true)
            setTitle(R.string.haf_title_stationtable_result)
        }

        // The null check keeps repeated onCreateView calls from creating a second map screen and
        // registering the observer twice.
        if (MainConfig.instance.getBoolean("STATIONTABLE_LIVEMAP_COMMAND", false) && liveMapScreen == null) {
            MapScreen.newInstance("livemapdepstation").let {
                liveMapScreen = it
                it.lifecycle.addObserver(liveMapLifecycleObserver)
            }
            val currentLocation = viewModel.location
            location = currentLocation
            // TextUtils.isEmpty treats null and "" alike. In that case a copy is built from the
            // listed fields with iconName set to "default". The arguments are positional, so they
            // must follow the order of the Location constructor's parameters.
            if (TextUtils.isEmpty(currentLocation.iconName)) {
                // if there is no icon name specified, force the default icon name
                location = Location(
                    currentLocation.name, currentLocation.type, currentLocation.geoPoint,
                    currentLocation.altitude, currentLocation.stationNumber, currentLocation.provider,
                    currentLocation.distance, currentLocation.remoteId, currentLocation.isToRefine, currentLocation.icon,
                    "default", currentLocation.productMask, currentLocation.wasCurrentPosition,
                    currentLocation.accuracyInMeters, currentLocation.infotexts, currentLocation.interAppUrl,
                    currentLocation.websiteURL, currentLocation.dataGrids, currentLocation.attributes,
                    currentLocation.mainMast, currentLocation.isMapSelectable, currentLocation.tariff,
                    currentLocation.extCont,
                    currentLocation.description, currentLocation.contentStyle, currentLocation.mapDisplayMode,
                    currentLocation.mapMarkerContentStyleTemplateId, currentLocation.isFavorable,
                    currentLocation.isUpToDate, currentLocation.products,
                    currentLocation.childLocations, currentLocation.floorInfo, currentLocation.externalObjectId,
                    currentLocation.externalReferenceId, currentLocation.poiCategory
                )
            }
            // location was assigned just above, so the !! holds; the marked location is set from
            // the possibly adjusted copy, not from the view model's location.
            mapViewModel = MapViewModel.forScreen(requireActivity(), liveMapScreen!!, this).also {
                ObservableUtils.setValue(it.markedLocation, location!!)
            }
        }

        // The overlay is optional in the layout, and ?.apply skips all of its bindings when it is
        // missing. The product filter block below dereferences stationTableOptions with !!,
        // though, so a layout that has check_products_filter must also contain opts_overlay.
        stationTableOptions = view.findViewById<StationTableOverviewOptions>(R.id.opts_overlay)?.apply {
            viewModel.groupingEnabled.observe(viewLifecycleOwner, LocationScreenOptionsObserver(this@LocationScreen, 0))
            viewModel.countdownEnabled.observe(viewLifecycleOwner, LocationScreenObserver(this@LocationScreen, 1))
            setCallback(OptionsCallback(this@LocationScreen))
            // The countdown switch shows unless its config is false (default true); the grouping
            // switch stays hidden unless GROUPED_DEPARTURES is true (default false).
            setCountdownVisibility(MainConfig.instance.getBoolean("STATIONTABLE_COUNTDOWN_SWITCH", true))
            setGroupVisibilty(MainConfig.instance.getBoolean("GROUPED_DEPARTURES", false))
            setVisibilityCallback(OptionsVisibilityCallback(this@LocationScreen))
        }

        view.findViewById<LocationView>(R.id.root_location_head).apply {
            // Tapping the header switches to the info tab, or opens a new info-only screen when
            // this screen has none.
            setOnClickListener(InfoTabClickListener())
            bindVisibility(this, viewModel.locationHeadVisible)

            viewModel.locationHeader.observe(viewLifecycleOwner, LocationViewObserver(this, 0))
            viewModel.locationHeaderExtras.observe(viewLifecycleOwner, TargetObserver(1, this))
            viewModel.locationInfo.observe(viewLifecycleOwner, LocationScreenObserver(this@LocationScreen, 2))
        }

        // the options description is optional in the layout
        view.findViewById<OptionDescriptionView>(R.id.options_description)?.apply {
            bindVisibility(this, viewModel.optionsDescriptionVisible)
            viewModel.optionsDescription.observe(viewLifecycleOwner, TargetObserver(2, this))
        }

        // With several tabs the divider was already forced visible above, so its visibility only
        // follows the filter bar's when there is a single tab.
        productFilterBar = (
            view.findViewById<ProductFilterBar>(R.id.check_products_filter)
                .also { filterView ->

                    val dividerTopOfProductFilter =
                        view.findViewById<View>(R.id.divider_top_of_product_subitems)
                    bindVisibility(filterView, viewModel.productFilterVisible)
                    if (tabs.size == 1) {
                        bindVisibility(dividerTopOfProductFilter, viewModel.productFilterVisible)
                    }

                    // The options overlay shows its own product filter only when the filter type
                    // is "OVERLAY"; otherwise the bar shown here takes that role.
                    stationTableOptions!!.setProductFilterVisibilty(overlayProductFilter)
                    viewModel.filterProducts.observe(viewLifecycleOwner, LocationScreenObserver(this, 3))
                    viewModel.selectedProducts.observe(viewLifecycleOwner, LocationScreenOptionsObserver(this@LocationScreen, 1))

                    filterView.setStretchItems(true)
                    // set the state of the filter
                    if (viewModel.selectedProducts.value != null) {
                        // Applied before the selection listener is attached below, so restoring
                        // the saved state is not reported back to the view model through that
                        // listener.
                        filterView.setSelectedProducts(viewModel.selectedProducts.value!!)
                    }
                    filterView.setSelectionChangedListener(ProductSelectionListener(0, viewModel))
                    // set another listener for the options screen to be informed about changes
                    stationTableOptions!!.setOnSelectionChangedListener(OptionsSelectionListener(viewModel))
                }
            )

        view.findViewById<JourneyDirectionView>(R.id.journey_details_head)?.also { journeyDetailsView ->
            val journey = viewModel.journey

            // Hidden when there is no journey, but setJourney is still called with the null value.
            journeyDetailsView.setVisible(journey != null)
            journeyDetailsView.setJourney(journey, false)

            // Set arrival and departure times, if any
            journeyDetailsView.setDepArrTimes(requireContext().let { context ->
                viewModel.payload.referenceStop?.let { referenceStop ->
                    val arrivalText =
                        StringUtils.getStopTime(context, referenceStop.arrivalTime, false)
                    val departureText =
                        StringUtils.getStopTime(context, referenceStop.departureTime, false)
                    // Builds e.g. "<arr>, <dep>" when both times are present, a single part when
                    // only one is, and the pass-through text when both times are empty.
                    StringBuilder().apply {
                        if (arrivalText.isNotEmpty()) {
                            append(
                                context.getString(
                                    de.talnolor.android.stationtable.R.string.haf_stationtable_journey_arr_time,
                                    arrivalText
                                )
                            )
                        }
                        if (departureText.isNotEmpty()) {
                            if (isNotEmpty()) append(", ")
                            append(
                                context.getString(
                                    de.talnolor.android.stationtable.R.string.haf_stationtable_journey_dep_time,
                                    departureText
                                )
                            )
                        }
                        if (isEmpty()) {
                            append(context.getString(de.talnolor.android.stationtable.R.string.haf_stationtable_journey_pass_through))
                        }
                    }.toString()
                }
            })
        }
        return view
    }

    override fun onDestroyView() {
        // detach the selection listeners while the view still exists
        if (this.view != null) {
            // Cleared while the view still exists, before super.onDestroyView runs.
            stationTableOptions?.setOnSelectionChangedListener(null)
            productFilterBar?.setSelectionChangedListener(null)
        }

        super.onDestroyView()

        // Read after super, so the last shown page is kept for the next onCreateView; -1 when
        // there is no pager, which makes onAttach take the argument's tab again.
        selectedTabIndex = tabbedViewPagerHelper.viewPager?.currentItem ?: -1
    }

    private inner class InfoTabClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Returns after switching page, so a new screen is only created when this screen has
            // no INFO tab.
            tabIndexByType[LocationTabType.INFO]?.let {
                tabbedViewPagerHelper.viewPager?.setCurrentItem(it, false)
                return
            }
            val currentArguments = LocationTabs(
                null, LocationTabType.INFO
            )

            val vm = viewModel
            // Opens a screen that selects INFO, with the same payload and stationTableFlag.
            ScreenFactory.createLocationScreen(
                currentArguments,
                vm.payload,
                false,
                vm.stationTableFlag
            ).also {
                getNavigator().navigateTo(it, 7)
            }
        }
    }

    /**
     * Called from onAttach, so it reads the view model's countdown and grouping values as they are
     * at attach time; later changes reach the tabs only through other code. The tab also gets this
     * screen's ScopedViewModels.scopeName value.
     */
    private fun createTabFragment(info: StationTablePayload, isDeparture: Boolean): StationTableTabFragment {
        val tabArguments = StationTableFragment.createArguments(
            isDeparture, viewModel.location, info.date,
            viewModel.countdownEnabled.value.isItTrue(),
            viewModel.groupingEnabled.value.isItTrue(),
            viewModel.stationTableFlag
        )
        return StationTableTabFragment().apply {
            arguments = tabArguments
            val screenScopeName = this@LocationScreen.requireArguments().getString("ScopedViewModels.scopeName")
            // requireArguments succeeds here because arguments was assigned on the line before.
            requireArguments().putString("ScopedViewModels.scopeName", screenScopeName)
        }
    }

    /**
     * Added to the map screen's lifecycle in onCreateView before mapViewModel is set, but ON_START
     * only comes later, so the !! finds it assigned. Fragment's viewLifecycleOwner getter needs
     * this screen's view to exist when the map starts. On destroy the location is removed and the
     * observer unregisters itself.
     */
    private val liveMapLifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleHolder, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_START) {
                location?.let {
                    awaitDeferred(mapViewModel!!.addLocation(it), DeferredLocationCallback(this), viewLifecycleOwner)
                }
            }
            if (event == Lifecycle.Event.ON_DESTROY) {
                location?.let { mapViewModel?.removeLocation(it) }
                source.lifecycle.removeObserver(this)
            }
        }
    }

    companion object {
        /**
         * Equivalent to GROUPED_DEPARTURES (default true) OR STATIONTABLE_COUNTDOWN_SWITCH
         * (default true) OR a filter type of "OVERLAY". For example, both switches false and type
         * "BAR" give false, and no options action is added. Computed once, when the companion
         * object is first loaded.
         */
        private val showOptionsMenu = !(
                !MainConfig.instance.getBoolean(
                    "GROUPED_DEPARTURES",
                    true
                ) &&
                        !MainConfig.instance.getBoolean(
                            "STATIONTABLE_COUNTDOWN_SWITCH",
                            true
                        ) &&
                        "OVERLAY" != MainConfig.instance.getString("STATION_TABLE_PRODUCT_FILTER_TYPE")
                )
    }
}
