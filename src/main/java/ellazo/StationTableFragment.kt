/*
 * Builds the station board request screen: it inflates a layout chosen from config flags and
 * screen height, wires the station, nearby, current-position, time, options and search controls to
 * click handlers, and binds them to StationTableViewModel live data. Location picks come back as
 * fragment results keyed by name and go through onLocationResult to the LocationSelectionHandler.
 * A search, started by the search button or an argument flag, runs StationTableRequestTask on a
 * new thread with a LocationSearchCallback. On success, that callback opens the trip screen and
 * stores the request in stationSource, history and shortcut usage. The inflated rootView and the
 * optional map picker live as long as the fragment and are reused when the view is recreated.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.map.viewmodel.postValue
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.shortcuts.ShortcutType
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.OnlineOfflineSearchButton
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.invalidateVectorCache
import de.talnolor.utils.TrackingUtils
import de.talnolor.utils.showToast
import de.talnolor.utils.setVisible
import de.talnolor.utils.getLocation
import de.talnolor.utils.livedata.bindContentDescription
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.livedata.bindFocussed
import de.talnolor.utils.livedata.observeEvent
import java.lang.ref.WeakReference

open class StationTableFragment : BaseScreenFragment() {

    /**
     * Defaults to true; picks the compact request layout and theme style in onCreateView and is
     * handed to the tabs adapter.
     */
    val compactStyle = MainConfig.instance.getBoolean("REQUEST_COMPACT_STYLE", true)

    /**
     * When true, onCreateView uses the root layout with a map container, sets up the map picker
     * and posts this value as the picker's expandable flag.
     */
    private val expandingMap = MainConfig.instance.getBoolean("STATIONTABLE_REQUEST_EXPANDING_MAP", false)

    val screenStyle = ScreenStyle.Variant.Plain

    private var mapPicker: MapPickerHolder? = null

    /**
     * Created in onAttach; onCreateView dereferences it with !!, so onAttach must have run first.
     */
    internal var viewModel: StationTableViewModel? = null
    internal var locationSearchLauncher: LocationSelectionHandler? = null
    private var stationInput: TextView? = null
    internal var nearbyButton: ImageButton? = null
    internal var currentPositionButton: ImageButton? = null
    private var nowButton: TextView? = null
    internal var optionsButton: Button? = null
    private var optionsToggleButton: TextView? = null
    private var searchButton: OnlineOfflineSearchButton? = null
    internal var optionDescription: OptionDescriptionView? = null

    /**
     * Rebuilt on every onCreateView; it builds the history tabs and reports tab changes to
     * trackTab.
     */
    private var historyHelper: StationTableTabBuilder? = null

    /**
     * Holds the current request; getRequestVO() is cast to RequestParams wherever the request is
     * read.
     */
    val stationSource: StationTableSource = StationTableSource.DEFAULT

    /** Scope of the board options that the options button opens: this screen's request, the global one. */
    @JvmField val bindingFactory: StationTableRequestParamsViewModel.Scope = StationTableRequestParamsViewModel.Scope.CurrentGlobalRequest

    /**
     * Built once, together with rootView, and refreshed in onResume.
     */
    var tabsAdapter: TabsPagerAdapter? = null

    override val actionBarConfig: ActionBarConfig
        get() = ActionBarConfig(4)

    /**
     * Inflated only on the first onCreateView and kept afterwards, so later view creations reuse
     * the same view tree and its wired listeners.
     */
    internal lateinit var rootView: ViewGroup
    internal var permissionChecker: LocationPermissionChecker? = null

    /**
     * Forwards permission changes to the position resolver if one is set; otherwise nothing
     * happens.
     */
    override fun onPermissionsChanged(permissions: Map<String, Boolean>) {
        positionResolver?.onPermissionStateChange(permissions)
    }

    /**
     * Last tab reported by trackTab; onStop resets it so the visible tab is reported again after
     * the screen returns.
     */
    protected var lastTab: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = StationTableViewModel(stationSource.requestLiveData, StationTableDataSource(requireContext()))

        // All three result keys go to onLocationResult, which uses the key to tell the station
        // input, the direction and the nearby search apart.
        with(FragmentResultManager) {
            setFragmentResultListener("stationBoardLocation", this@StationTableFragment) { key, result -> onLocationResult(result, key) }
            setFragmentResultListener("stationBoardDirection", this@StationTableFragment) { key, result -> onLocationResult(result, key) }
            setFragmentResultListener("StationTableLocationProxyNearbyLocation", this@StationTableFragment) { key, result -> onLocationResult(result, key) }
        }

        permissionChecker = LocationPermissionChecker(requireContext())
        needsLocationPermission = true

        // Gesture / backbutton
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        if (MainConfig.instance.getBoolean("STATIONTABLE_REQUEST_JUMP_PLANNER", false)) {
            addMenuAction(PlannerAction())
        }
        if (MainConfig.instance.getBoolean("STATIONTABLE_REQUEST_RESET_INPUT", true)) {
            // The clear-input action is added by default and kept in the overflow rather than
            // shown as an action.
            addSimpleMenuAction(R.string.haf_action_clear_input, 5, DeferredRunnable2(this, 1)).setShowAsActionIfRoom(
                false
            )
        }
        setTitle(R.string.haf_nav_title_timetable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request supplier is a lambda, so the handler reads stationSource's current request
        // each time it needs it, not a snapshot.
        locationSearchLauncher = LocationSelectionHandler(
            this,
            TalnolorNavigationProvider.getNavigator(this),
            { stationSource.getRequestVO() as RequestParams },
            SelectionCallback(this, 0)::invoke
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A View can have only one parent, so on later calls the cached rootView is detached from
        // its old container before it is returned.
        val layout = if (!::rootView.isInitialized) {

            // Expanding map wins; otherwise a screen shorter than the threshold dimension gets the
            // scrolling root. For example, with a 600px threshold, a 550px tall screen gets
            // haf_root_layout_scrolling.
            rootView = inflater.inflate(
                if (expandingMap) R.layout.haf_screen_stationtable_request_root_expanding_map
                else if (resources.displayMetrics.heightPixels < resources.getDimensionPixelSize(R.dimen.haf_station_table_request_scrolling_height_threshold)
                ) R.layout.haf_root_layout_scrolling else R.layout.haf_root_layout_non_scrolling,
                container,
                false
            ) as ViewGroup
            val rootView = rootView

            val screenContainer = rootView.findViewById<ViewGroup>(R.id.request_screen_container)
            if (compactStyle) {
                // The style is forced onto the context theme before the compact layout is
                // inflated, so that layout resolves its attributes against it.
                requireContext().theme.applyStyle(R.style.HaConTheme_CompactStyle, true)
                inflater.inflate(R.layout.haf_screen_stationtable_request_compact, screenContainer, true)
            } else {
                inflater.inflate(R.layout.haf_screen_stationtable_request, screenContainer, true)
            }

            stationInput = rootView.findViewById(R.id.input_station)

            nearbyButton = rootView.findViewById(R.id.button_nearby_locations)
            nearbyButton.invalidateVectorCache()
            currentPositionButton = rootView.findViewById(R.id.button_current_position)
            currentPositionButton.invalidateVectorCache()

            // Only one of the two buttons is made visible here; the other keeps whatever
            // visibility the layout gives it.
            if (MainConfig.instance.isMultiStationTableEnabled()) {
                currentPositionButton?.visibility = View.VISIBLE
            } else {
                nearbyButton?.visibility = View.VISIBLE
            }

            nowButton = rootView.findViewById(R.id.button_now)

            (rootView.findViewById<ViewStub>(R.id.button_options))?.apply {
                optionsToggleButton = if (MainConfig.instance.getBoolean("ANAB_OPT_DIRECTION_ONLY", false)) {
                    setLayoutResource(R.layout.haf_view_togglebutton_options)
                    optionsButton = inflate().findViewById<Button>(R.id.button_options)
                    optionsButton!!.setText(R.string.haf_title_stationlist_direction)
                    optionsButton
                } else if (MainConfig.instance.getBoolean("REQUEST_OPTION_BUTTON_AS_ICON", true)) {
                    setLayoutResource(R.layout.haf_view_imagebutton_options)
                    optionsButton = inflate() as Button
                    null
                } else if (MainConfig.instance.getBoolean("REQUEST_OPTION_BUTTON_AS_TOGGLE", true)) {
                    setLayoutResource(R.layout.haf_view_togglebutton_options)
                    val optionsToggleButton = inflate().findViewById<Button>(R.id.button_options); optionsButton = optionsToggleButton; optionsToggleButton
                } else {
                    setLayoutResource(
                        if (compactStyle) R.layout.haf_view_button_options_compact else R.layout.haf_view_button_options
                    )
                    inflate() as TextView
                }
            }

            searchButton = rootView.findViewById(R.id.button_search)
            optionDescription = rootView.findViewById(R.id.options_description)
            // The description stays visible only when REQUEST_SHOW_OPTION_DESCRIPTION is on and
            // the options are not disabled.
            if (optionDescription != null && (!MainConfig.instance.getBoolean("REQUEST_SHOW_OPTION_DESCRIPTION", false) || MainConfig.instance.getBoolean(
                    "DISABLE_STATIONTABLE_REQUEST_OPTIONS", false
                ))
            ) { // in case we disabled the options no description should be shown anyway
                optionDescription?.visibility = View.GONE
            }
            // Uses !!, so outside direction-only mode the layout must contain options_description.
            if (!MainConfig.instance.getBoolean("ANAB_OPT_DIRECTION_ONLY", false)) {
                optionDescription!!.setResetButtonVisibility(View.GONE)
            }
            // If a toggle exists, the disable flag decides its visibility. Otherwise a present
            // optionsButton is only ever hidden here, never forced visible.
            optionsToggleButton?.let {
                if (!MainConfig.instance.getBoolean("DISABLE_STATIONTABLE_REQUEST_OPTIONS", false)) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            } ?: run {
                if (optionsButton != null && MainConfig.instance.getBoolean("DISABLE_STATIONTABLE_REQUEST_OPTIONS", false)) {
                    optionsButton?.visibility = View.GONE
                }
            }

            // The spacer is shown exactly when the options are disabled, taking the place of the
            // hidden options controls.
            rootView.findViewById<View>(R.id.spacer).setVisible(MainConfig.instance.getBoolean("DISABLE_STATIONTABLE_REQUEST_OPTIONS", false)
            )

            searchButton!!.setOnSearchListener { offline -> startRequest(offline) }
            stationInput?.setOnClickListener(NavigationClickListener(1, this))
            nearbyButton?.setOnClickListener(NearbyClickListener(0, this))
            currentPositionButton?.setOnClickListener(ActionClickListener2(0, this))
            nowButton?.setOnClickListener(CurrentPositionClickListener(0, this))

            // the options toggle might not be available, but will handle a null value gracefully
            val optionsOnClickListener = ClickActionHandler3(0, this)
            optionsButton?.setOnClickListener(optionsOnClickListener)
            optionsToggleButton?.setOnClickListener(optionsOnClickListener)

            optionDescription?.apply {
                this.setOnClickListener(optionsOnClickListener)
                // Reset and swipe both drop the options, keeping start, date and direction.
                setResetClickListener { stationSource.refreshRequest() }
                setOnSwipeListener { stationSource.refreshRequest() }
            }

            // stationSource serves as both the tab type mapper and the current request for the
            // adapter.
            val adapter = TabsPagerAdapter.Builder(requireContext()).run {
                parent = this@StationTableFragment
                typeMapper = stationSource
                currentRequestVO = stationSource
                compactStyle = this@StationTableFragment.compactStyle
                TabsPagerAdapter(this)
            }
            // The tab config is matched by substring. For example, "DEPARTURE,ARRIVAL" enables
            // both tabs, while a missing value or "" enables neither and throws.
            val tabs = MainConfig.instance.getString("STATION_TABLE_TABS")
            val departure = tabs != null && tabs.contains("DEPARTURE")
            val arrival = tabs != null && tabs.contains("ARRIVAL")
            if (!departure && !arrival) {
                throw IllegalArgumentException("At least departure or arrival must be enabled")
            }
            adapter.apply {
                this.departure = departure
                this.arrival = arrival
            }
            tabsAdapter = adapter
            rootView
        } else {
            rootView.apply {
                if (rootView.parent != null) {
                    (rootView.parent as ViewGroup).removeView(rootView)
                }
            }
        }

        // HistoryHostViewModel is scoped to the fragment and outlives the view, but its observer
        // is tied to the view lifecycle, so it is registered again on each view creation.
        viewLifecycleOwner.run {
            ViewModelProvider(this@StationTableFragment)[HistoryHostViewModel::class.java].apply {
                smartLocationMutable.observeEvent(this@run, observer = ChangeObserver(this@StationTableFragment, 0))
            }.also {
                // A ViewStub is replaced once it is inflated, so on reuse of rootView this lookup
                // finds nothing and the safe call skips it.
                val tabHostStub = layout.findViewById<ViewStub>(R.id.viewstub_history)
                tabHostStub?.run { inflate().findViewById<View>(R.id.tabhost_history)?.setTag(R.id.tag_expanding_map_trans_part, true) }
                historyHelper = StationTableTabBuilder(this@StationTableFragment, ProgressSetter(it))
            }
        }

        // Tab keys passed in the arguments take precedence over the STATIONTABLE_HISTORY_TABS
        // config array.
        val tabsKeys = if (arguments == null) null else arguments?.getStringArray("ARG_TABS_KEYS")
        val historyTabs = tabsKeys ?: MainConfig.instance.getStringArray("STATIONTABLE_HISTORY_TABS", "")
        historyHelper!!.buildTabs(this, layout, R.id.tabhost_history, requireActivity(), locationSearchLauncher!!, historyTabs)
        historyHelper!!.observeTabChanges(viewLifecycleOwner, ::trackTab)


        // The picker is created and initialised once per fragment instance. Its expandable value,
        // expanded observer and fragment placement are redone on every view creation, without a
        // back stack entry and tolerating state loss.
        if (expandingMap && ::rootView.isInitialized && rootView.findViewById<View?>(R.id.container_map) != null) {
            val container = layout.findViewById<View>(R.id.request_screen_container)!!
            val mapPrx = MapFragmentLoader(this, container, requireActivity())
            if (mapPicker == null) {
                val mapPickerTag = "picker_station_board"
                val mapPickerHolder = mapPrx.createPicker(mapPickerTag)
                mapPicker = mapPickerHolder
                mapPrx.initPicker(mapPickerHolder.viewModel)
                mapPrx.initPickerControls(mapPicker!!.viewModel)
                mapPrx.initPickerResult(mapPicker!!.viewModel)
            }
            postValue(mapPicker!!.viewModel.expandable, expandingMap)
            mapPicker!!.viewModel.expanded.observe(
                viewLifecycleOwner, LiveDataObserver2(this, 0)
            )
            childFragmentManager.beginTransaction().apply {
                disallowAddToBackStack()
                replace(R.id.container_map, mapPicker!!.fragment)
                commitAllowingStateLoss()
            }
        }


        stationInput!!.apply {

            // The hint depends on whether multi-station boards are enabled.
            setHint(if (MainConfig.instance.isMultiStationTableEnabled()) R.string.haf_hint_station_multi_departure else R.string.haf_hint_station)
            isSelected = true

        }

        // Binds the views to the view model's live data, so text, focus and content description
        // follow the model state.
        viewModel!!.run {
            stationInput?.bindText(this@StationTableFragment, locationText)
            stationInput?.let { it.bindFocussed(this@StationTableFragment, stationInputFocused) }
            nearbyButton?.let { it.bindFocussed(this@StationTableFragment, nearbyFocused) }
            stationInput?.let { it.bindContentDescription(this@StationTableFragment, stationInputDescription) }
            nowButton?.bindText(this@StationTableFragment, timeText)


            // The option text and the options are observed only when the description can show
            // something, either because descriptions are enabled or because direction-only mode is
            // on.
            if (optionDescription != null && (MainConfig.instance.getBoolean(
                    "REQUEST_SHOW_OPTION_DESCRIPTION",
                    false
                ) || MainConfig.instance.getBoolean("ANAB_OPT_DIRECTION_ONLY", false))
            ) {
                optionsText.observe(viewLifecycleOwner) { optionDescription?.setDescriptionText(it) }
                options.observe(viewLifecycleOwner, ObserverFunction(0, this@StationTableFragment))
            }
            // hasOptions is observed only when an options button exists; the plain text variant
            // has none.
            if (optionsButton != null) {
                hasOptions.observe(viewLifecycleOwner, ObserverFunction2(this@StationTableFragment, 0))
            }
        }

        return layout
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "stationboard-main")
        tabsAdapter?.refresh()
        runOnUiThread(MenuChangedRunnable(this))
        // Because onStop cleared lastTab, the selected tab is reported again on every resume.
        historyHelper?.getSelectedTag()?.let(::trackTab)
        nearbyButton?.isEnabled = true
        currentPositionButton?.isEnabled = true

        val arguments = arguments
        // The flag is removed before the search starts, so a later resume does not run the same
        // search again.
        if (arguments != null && arguments.getBoolean("ARG_STATION_TABLE_START_SEARCH", false)) {
            arguments.remove("ARG_STATION_TABLE_START_SEARCH")
            startRequest(arguments.getBoolean("ARG_STATION_TABLE_OFFLINE", false))
        }
    }

    private var positionResolver: CurrentPositionResolver? = null
    override fun onStart() {
        super.onStart()
        // When the start location has type 98, a location request is made to
        // GeoPositioningProvider as the screen starts.
        val targetGps = with(stationSource.getRequestVO() as RequestParams) { start?.type == 98 }
        if (targetGps) {
            LocationServiceFactory.getLocationService(requireContext())
                .requestLocation(GeoPositioningProvider.getInstance())
        }
    }

    override fun onStop() {
        super.onStop()
        // Also cancels a pending position lookup so it cannot deliver after the screen stops.
        lastTab = null
        positionResolver?.cancel()
    }

    /**
     * A cancelled search puts focus back on the control that opened it; a cancelled direction
     * search moves focus nowhere. Otherwise the result id defaults to 700 for the direction and
     * 600 for the rest, so a direction result without an id is delivered as 700. Focus then
     * returns to the station input unless that input was the source.
     */
    fun onLocationResult(bundle: Bundle, resultName: String) {
        if (bundle.getBoolean("LocationSearch.Canceled")) {
            when (resultName) {
                "stationBoardLocation" -> viewModel!!.stationInputFocused.postValue(true)
                "StationTableLocationProxyNearbyLocation" -> viewModel!!.nearbyFocused.postValue(true)
            }
            return
        }
        val reqCode = bundle.getInt(
            "LocationSearch.ResultId", if (
                "stationBoardDirection" == resultName
            ) 700 else 600
        )
        locationSearchLauncher?.onLocationSelected(reqCode, bundle.getLocation("LocationSearch.ResultLocation"))
        if ("stationBoardLocation" == resultName) ; else {
            viewModel!!.stationInputFocused.postValue(true)
        }
    }

    /**
     * Arguments that arrive while resumed are checked here, since onResume has already run;
     * otherwise onResume handles the start-search flag.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (isResumed) {
            val arguments = arguments
            if (arguments != null && arguments.getBoolean("ARG_STATION_TABLE_START_SEARCH", false)) {
                arguments.remove("ARG_STATION_TABLE_START_SEARCH")
                startRequest(arguments.getBoolean("ARG_STATION_TABLE_OFFLINE", false))
            }
        }
    }

    /**
     * Receives the outcome of resolving the request's locations, for a search started in online or
     * offline mode.
     */
    inner class LocationSearchCallback(activity: FragmentActivity, navigation: Navigator, private val offline: Boolean) : LocationResolveTask.Callback {
        private val context: Context
        private val navigation: Navigator

        override fun onResolveFailed(params: TalnolorRequest, reason: ValidationReason, location: Location?) {
            val message = ErrorMessageFormatter.formatErrorForOutput(context, reason, location)

            // The toast appears only if the fragment is still visible and the formatter produced a
            // non-empty message.
            if (isVisible && !TextUtils.isEmpty(message)) {
                showToast(context, message, 1)
            }
        }

        /**
         * On success it opens the trip screen, stores the resolved request back into
         * stationSource, adds it to history and records shortcut usage for the station table.
         */
        override fun onLocationsReady(params: TalnolorRequest) {
            val request = params as RequestParams
            val screen = TripRequests.newInstance(null, request, false, offline)
            navigation.navigateTo(screen, null, 7)
            stationSource.setRequestVO(request)

            History.add(request)
            val context = this@StationTableFragment.context
            // add shortcut
            val helper = HistoryHelper(context)
            ShortcutUsageTask(
                context,
                helper.shortcutRepository,
                ShortcutType.STATION_TABLE,
                ShortcutNameProvider(request),
                ShortcutIconProvider(request)
            ).execute()
        }

        init {
            context = activity
            this.navigation = navigation
        }
    }

    /**
     * The request is read from stationSource at call time and resolved by StationTableRequestTask
     * on a new plain thread, not on the UI thread.
     */
    fun startRequest(offline: Boolean) {
        val activity = requireActivity()
        val navigation = TalnolorNavigationProvider.getNavigator(this)
        Webbug.trackEvent("stationboard-request-triggered", Webbug.KeyValue("type", "initial"))
        val task = StationTableRequestTask(
            activity,
            this,
            navigation,
            permissionsRequest,
            stationSource.getRequestVO() as RequestParams,
            LocationSearchCallback(
                activity,
                navigation,
                offline
            )
        )
        Thread(task).start()
    }

    /**
     * Repeated reports of the same tab are dropped, so a tab is tracked once until another tab is
     * shown or onStop clears lastTab.
     */
    fun trackTab(s: String) {
        if (s != lastTab) {
            lastTab = s
            Webbug.trackEvent(
                "stationboard-tab-displayed",
                Webbug.KeyValue(
                    "type",
                    TrackingUtils.getTrackingParamForTab(s)
                )
            )
        }
    }

    /**
     * Created disabled; while it is enabled, a back press collapses the map picker instead of
     * leaving the screen.
     */
    val backPressedCallback = object : androidx.activity.OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            mapPicker?.apply {
                viewModel.setExpanded(false)
            }
        }
    }

    /**
     * Menu action that opens the connection search through this fragment's navigator.
     */
    inner class PlannerAction constructor() : MenuAction(R.id.vao_menu_route) {
        override fun execute() {
            val i = DEFAULT_INDEX
            val fragment = this@StationTableFragment
            ConnectionSearch.execute(requireActivity(), TalnolorNavigationProvider.getNavigator(fragment))
        }

        override fun getIconResId(): Int {
            return R.drawable.haf_menu_planner_inactive
        }

        override fun getTitleResId(): Int {
            return R.string.haf_nav_title_planner
        }

    }

    /**
     * Holds the handler and button only through weak references, so a pending location result does
     * not keep them alive; a collected handler simply gets no call.
     */
    open class WeakLocationListener constructor(launcher: LocationSelectionHandler, button: ImageButton) : LocationListener {
        val launcherRef: WeakReference<LocationSelectionHandler>
        val buttonRef: WeakReference<View>

        override fun onLocationSelected(i: Int, location: Location?) {
            val launcher = launcherRef.get()
            launcher?.onLocationSelected(i, location)

            // After forwarding the selection, work is posted to the UI thread.
            runOnUiThread(WeakLocationListenerTask(1, this))
        }

        init {
            launcherRef = WeakReference(launcher)
            buttonRef = WeakReference(button)
        }
    }

    /**
     * Renames the selected location to the "nearby stations" string and copies the other fields,
     * passing null in one argument slot. The result is always forwarded with code 500, whatever
     * code came in. If the location is null or the context has been collected, the original
     * location is passed on unchanged.
     */
    class NearbyLocationListener constructor(launcher: LocationSelectionHandler, button: ImageButton, context: Context) :
        WeakLocationListener(launcher, button) {
        private val contextRef: WeakReference<Context>
        override fun onLocationSelected(i: Int, location: Location?) {
            val context = contextRef.get()
            var result = location
            if (location != null && context != null) {
                result =
                    Location(
                        context.getString(R.string.haf_nearby_stations),
                        location.type,
                        location.geoPoint,
                        location.altitude,
                        location.stationNumber,
                        location.provider,
                        location.distance,
                        location.remoteId,
                        location.isToRefine,
                        location.icon,
                        location.iconResource,
                        location.productMask,
                        location.wasCurrentPosition,
                        location.accuracyInMeters,
                        location.infotexts,
                        location.interAppUrl,
                        location.websiteURL,
                        location.dataGrids,
                        location.messages,
                        location.mainMast,
                        location.isMapSelectable,
                        location.tariff,
                        location.extCont,
                        location.description,
                        location.contentStyle,
                        location.mapDisplayMode,
                        location.mapMarkerContentStyleTemplateId,
                        location.isFavorable,
                        location.isUpToDate,
                        location.products,
                        location.childLocations,
                        location.floorInfo,
                        null,
                        location.externalObjectId,
                        location.externalReferenceId,
                        location.poiCategory
                    )
            }
            super.onLocationSelected(500, result)
        }

        init {
            contextRef = WeakReference(context)
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
