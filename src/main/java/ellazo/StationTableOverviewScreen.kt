/*
 * Hosts the station board as a tabbed pager of departure, arrival and info tabs, chosen from the
 * ARG_TABS argument, under a location header and an optional options overlay. onAttach gets the
 * StationTableOverviewViewModel, builds the tabs and picks the start tab. onCreateView depends on
 * that: it wires the pager, header, product filter bar and overlay to the view model's live data.
 * Changes made in the overlay or the filter bar flow back through viewModel.applyChanges.
 * pendingTabIndex carries the selected tab across view recreation, and StationTableScreenListener
 * lets back close the overlay.
 */
package ellazo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.actions.SimpleMenuAction
import de.talnolor.location.stationtable.StationTableOverviewOptions
import de.talnolor.location.stationtable.view.ProductFilterBar
import de.talnolor.trm.TrmLocationType
import de.talnolor.ui.view.JourneyDirectionView
import de.talnolor.ui.view.LocationView
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.ui.view.TabbedViewPagerHelper
import de.talnolor.utils.setVisible
import de.talnolor.utils.isItTrue
import de.talnolor.utils.livedata.bindVisibility
import java.util.Hashtable

open class StationTableOverviewScreen : BaseScreenFragment(){

    internal var overviewContainer: View? = null

    /**
     * True when STATION_TABLE_PRODUCT_FILTER_TYPE is set to OVERLAY; read once when the instance
     * is created.
     */
    internal val isOverlay = "OVERLAY" == MainConfig.instance.getString("STATION_TABLE_PRODUCT_FILTER_TYPE")

    /**
     * Tabs follow the order given in ARG_TABS, and each handled board type records its pager
     * position in tabIndexes; for example, tabs INFO then DEPARTURE give INFO index 0 and
     * DEPARTURE index 1. Other types get no tab and no index.
     */
    private fun createTabs(request: RequestParams) : ArrayList<TabItem>{
        val requestTabs = requireArguments().getParcelable<StationTableTabs>("ARG_TABS")!!

        val result = ArrayList<TabItem>(BoardType.values().size)

        // With the feeder/fetcher option on and a train arrival time in the request, the board
        // tabs are titled fetcher and feeder instead of departure and arrival.
        val showFeeder = MainConfig.instance.getBoolean("LOCATIONINFO_SHOW_FEEDER_AND_FETCHER", false) && request.trainArrivalTime != null

        for (type in requestTabs.tabs) {
            when (type) {
                BoardType.DEPARTURE -> {
                    val createStationTableFragment = createStationTableFragment(request, true)
                    val titleRes = if (showFeeder) R.string.haf_title_stationtable_fetcher else R.string.haf_title_stationtable_dep
                    val tab = TabItem(TAB_ID_DEPARTURE, titleRes, 0, createStationTableFragment)
                    // Stored before the add, so the index equals the new tab's position.
                    tabIndexes[type] = result.size
                    result.add(tab)
                }
                BoardType.ARRIVAL -> {
                    val arrivalFragment = createStationTableFragment(request, false)
                    val titleRes = if (showFeeder) R.string.haf_title_stationtable_feeder else R.string.haf_title_stationtable_arr
                    val tab = TabItem(TAB_ID_ARRIVAL, titleRes, 0, arrivalFragment)
                    tabIndexes[type] = result.size
                    result.add(tab)
                }
                BoardType.INFO -> {
                    tabIndexes[type] = result.size
                    val infoArguments = arguments
                    // The info tab is given this screen's own arguments.
                    val tab = TabItem(TAB_ID_INFOS, R.string.haf_title_station_info, 0, StationInfoFragment().apply {
                        arguments = infoArguments
                    })
                    result.add(tab)
                }
                else -> {}
            }
        }
        return result
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here so the view model exists for createTabs and for everything onCreateView
        // binds.
        viewModel = StationTableOverviewViewModel.Factory.create2(requireActivity(), this)

        val request = viewModel.requestParams
        tabs = createTabs(request)

        // Only when no tab is pending, so a selection saved by onDestroyView survives
        // reattachment. The initial tab must be one of the requested tabs, or the lookup throws.
        if(pendingTabIndex < 0){
            pendingTabIndex = tabIndexes[requireArguments().getParcelable<StationTableTabs>("ARG_TABS")!!.initialTab]!!
        }

        defaultMenuActionsEnabled = true
        setBackPressHandler(StationTableScreenListener(this))

        // Adds the options menu action only if some option can be offered at all.
        if (optionsAvailable) {
            optionsAction = addSimpleMenuAction(R.string.haf_options,
                R.drawable.haf_action_stationtable_filter, 0
            ) {
                // Opens the overlay, or closes it when it shows, as back does.
                viewModel.applyChanges(action = overviewOptions?.visibility != View.VISIBLE)
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?) : View {
        val fragmentView = inflater.inflate(R.layout.haf_screen_location_overview, group, false)
        overviewContainer = fragmentView.findViewById(R.id.location_overview_container)
        val th = TabbedViewPagerHelper(this)
        tabHelper = th

        th.userInputEnabled = true
        th.setup(R.id.tabHost_view_stationtable, fragmentView, tabs)
        th.restoreSelection = false
        // Opens the pending tab without animation; restoreSelection is off, so the helper does not
        // replace this choice with its own saved one.
        th.viewPager?.setCurrentItem(pendingTabIndex, false)
        th.observeTabChanges(viewLifecycleOwner, TabChangeObserver(this))

        // A single tab lends its title to the screen; with several tabs, the top divider shows and
        // a generic result title is used.
        if(tabs.size == 1){
            setTitle(tabs[0].titleRes)
        } else {
            fragmentView.findViewById<View>(R.id.divider_top_of_product_subitems).setVisible(true)
            setTitle(R.string.haf_title_stationtable_result)
        }

        val ops = fragmentView.findViewById<StationTableOverviewOptions>(R.id.opts_overlay)
        overviewOptions = ops
        // The overlay only mirrors view model state here; its own edits go back through
        // applyChanges.
        if(ops != null) {
            viewModel.groupedSource.observe(viewLifecycleOwner) { grouped ->
                overviewOptions?.setGroupingChecked(grouped)
            }
            viewModel.countdownSource.observe(viewLifecycleOwner) { countdown ->
                overviewOptions?.setRealtimeChecked(countdown)
            }
            viewModel.optionsOpen.observe(viewLifecycleOwner) { open -> overviewOptions?.setVisible(open) }

            ops.setCallback(StationTableOptionsAdapter(this))

            ops.setCountdownVisibility(MainConfig.instance.getBoolean("STATIONTABLE_COUNTDOWN_SWITCH", true))
            ops.setGroupVisibilty(MainConfig.instance.getBoolean("GROUPED_DEPARTURES", false))
            ops.setVisibilityCallback(OverviewOptionsVisibilityCallback(this))
        }

        val root = fragmentView.findViewById<LocationView>(R.id.root_location_head)!!
        root.setOnClickListener(InfoTabClickListener())
        root.bindVisibility(viewLifecycleOwner, viewModel.filteredBoards)
        viewModel.mergedBoards.observe(viewLifecycleOwner) { boards -> root.setViewModel(boards, viewLifecycleOwner) }
        viewModel.currentPosition.observe(viewLifecycleOwner) { position -> root.currentPosition = position }
        viewModel.modeSource.observe(viewLifecycleOwner) { mode -> updateRequestHeader(mode) }

        val description = fragmentView.findViewById<OptionDescriptionView>(R.id.options_description)
        if(description!=null) {
            description.bindVisibility(viewLifecycleOwner, viewModel.optionVisible)
            viewModel.optionDescription.observe(viewLifecycleOwner) { text -> description.setDescriptionText(text) }
        }

        val checkProducts = fragmentView.findViewById<ProductFilterBar>(R.id.check_products_filter)
        productFilterBar = checkProducts
        val divider = fragmentView.findViewById<View>(R.id.divider_top_of_product_subitems)

        checkProducts?.bindVisibility(viewLifecycleOwner, viewModel.hasResults)
        if (tabs.size == 1)
            divider?.bindVisibility(viewLifecycleOwner, viewModel.hasResults)
        // The overlay's product filter stays hidden while the filter bar offers products. This
        // line and checkProducts!! below require both views in the layout, unlike the null-checked
        // lookups.
        overviewOptions!!.setProductFilterVisibilty(false)

        viewModel.entryCount.observe(viewLifecycleOwner) { count -> updateSubtitle(count) }

        viewModel.counterSource.observe(viewLifecycleOwner) { products ->
            productFilterBar?.setAvailableProducts(products, ProductFilterResolver.ProductFilterUseCase.STB_RESULT)
        }
        checkProducts!!.setStretchItems(true)
        // Applies the current counter value to the bar if one already exists, before any observer
        // update arrives.
        if(viewModel.counterSource.value != null) {
            checkProducts.setSelectedProducts(viewModel.counterSource.value as Int)
        }
        // Both controls report selection changes to the same view model method.
        checkProducts.setSelectionChangedListener(viewModel::applyChanges)
        overviewOptions!!.setOnSelectionChangedListener(viewModel::applyChanges)

        val details = fragmentView.findViewById<JourneyDirectionView>(R.id.journey_details_head);
        if(details != null) {
            val journey = viewModel.journey
            details.setVisible(journey != null)
            details.setJourney(journey, false)

            details.setDepArrTimes(viewModel.getArrAndDepTimes(requireContext()))
        }

        return fragmentView
    }
    final override fun onDestroyView() {
        // remove the selection listeners
        if(view != null){
            overviewOptions?.setOnSelectionChangedListener(null)
            productFilterBar?.setSelectionChangedListener(null)
        }

        super.onDestroyView()

        // Saved after the view is gone so the next onCreateView reopens this tab. It is -1 when
        // there is no pager, and onAttach then falls back to the initial tab.
        pendingTabIndex = tabHelper.viewPager?.currentItem ?: -1
    }
    /** The board type shown (the tab): the options apply to the boards, so their menu action hides on the info tab. */
    private fun updateRequestHeader(mode: BoardType) {
        optionsAction?.setVisible(mode != BoardType.INFO)
        activity?.invalidateOptionsMenu()
    }

    /** The product classes of the shown board's entries: what the options overlay's product filter offers. */
    private fun updateSubtitle(products: Int) {
        overviewOptions?.setAvailableProducts(products)
    }

    final override fun getTrmLocationInfo() : TrmLocationInfo{
        // The screen name comes from the ARGS_TRM_NAME argument; the location type is always
        // DEPARTURE.
        return TrmLocationInfo(TrmScreenNames.fromScreenName(requireArguments().getString("ARGS_TRM_NAME")), TrmLocationType.DEPARTURE, viewModel.currentLocation)
    }

    lateinit var viewModel: StationTableOverviewViewModel

    private lateinit var tabs : ArrayList<TabItem>
    private lateinit var tabHelper : TabbedViewPagerHelper
    private val tabIndexes = Hashtable<BoardType, Int>()
    /**
     * -1 means no tab has been chosen yet.
     */
    private var pendingTabIndex = -1
    var overviewOptions : StationTableOverviewOptions? = null
    private var optionsAction: SimpleMenuAction?  = null
    internal var productFilterBar: ProductFilterBar? = null

    /**
     * Switches to the info tab, or opens a new screen showing it if there is no such tab.
     */
    inner class InfoTabClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // If there is an info tab, switches to it; otherwise navigates to a new screen whose
            // only tab is info, with the same request and offline flag.
            val existingInfosIndex = tabIndexes[BoardType.INFO]
            if(existingInfosIndex != null){
                val tabIndex = existingInfosIndex
                tabHelper.viewPager?.setCurrentItem(tabIndex, false)
            } else {
                val request = StationTableTabs(null, BoardType.INFO)
                val screen = TripRequests.newInstance(request, viewModel.requestParams, false, viewModel.offlineOnly)
                TalnolorNavigationProvider.getNavigator(this@StationTableOverviewScreen).navigateTo(screen, null, 7)
            }
        }
    }

    private fun createStationTableFragment(request: RequestParams, departure: Boolean) : StationTableResultScreen{
        val location = viewModel.currentLocation
        val date = request.date
        // Countdown and grouping are read once when the fragment is built and passed as arguments.
        val countdown = viewModel.countdownSource.value.isItTrue()
        val grouped = viewModel.groupedSource.value.isItTrue()
        return MainMenuFragment().apply {
            arguments = StationTableResultScreen.createArguments(departure, location, date, countdown, grouped, this@StationTableOverviewScreen.viewModel.offlineOnly)
            // Copies this screen's ScopedViewModels.scopeName into the child's arguments.
            requireArguments().putString("ScopedViewModels.scopeName", this@StationTableOverviewScreen.requireArguments().getString("ScopedViewModels.scopeName"))
        }
    }

    companion object {
        const val TAB_ID_DEPARTURE = "DEPARTURE"
        const val TAB_ID_ARRIVAL = "ARRIVAL"
        const val TAB_ID_INFOS = "INFO"

        /**
         * Evaluated once for the class: the options action exists if grouping, the countdown
         * switch or the overlay product filter is enabled.
         */
        val optionsAvailable : Boolean = MainConfig.instance.getBoolean("GROUPED_DEPARTURES", true) ||
                MainConfig.instance.getBoolean("STATIONTABLE_COUNTDOWN_SWITCH", true) ||
                "OVERLAY" == MainConfig.instance.getString("STATION_TABLE_PRODUCT_FILTER_TYPE")
    }
}

/**
 * The station board result screen's back handling: while the options overlay shows, back closes it.
 */
class StationTableScreenListener(private val screen: StationTableOverviewScreen) : BaseFragment.BackPressHandler {
    override fun run(): Boolean {
        // Returns false when the overlay is hidden, leaving back to the normal handling.
        if (screen.overviewOptions?.visibility != View.VISIBLE) return false
        screen.viewModel.applyChanges(action = false)
        return true
    }
}
