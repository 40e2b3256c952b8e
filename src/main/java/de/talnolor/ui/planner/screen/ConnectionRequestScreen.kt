/*
 * Shows the trip planner's request form, either as its own screen or as the header of a result
 * screen, depending on a flag stored in the fragment arguments. onCreate reads the arguments,
 * builds the view model and the ConnectionRequestActions object that most later steps go through,
 * and adds menu actions according to config flags. onCreateView then picks and inflates a layout
 * and binds the header, the optional take-me-there bar, the history tabs and the review banner,
 * and wires LiveData observers to the view lifecycle. setConfiguration defers its work until
 * creation, because it needs the actions object. trackTab, onResume and onStop share
 * lastTrackedTab to avoid duplicate tab events.
 */
package de.talnolor.ui.planner.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.app.menu.navigationactions.StationTable
import de.talnolor.data.history.History
import de.talnolor.reviews.view.SmartReviewView
import de.talnolor.tracking.Webbug
import de.talnolor.ui.draganddrop.DragAndDropLayout
import de.talnolor.ui.history.listener.ConnectionTakeMeThereItemListener
import de.talnolor.ui.planner.view.ConnectionRequestHeaderView
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.TrackingUtils
import de.talnolor.utils.setVisible
import de.talnolor.utils.livedata.observeEvent

import ellazo.AppState
import ellazo.ClearInputAction
import ellazo.ContextListener
import ellazo.DragListener
import ellazo.TripPlannerConfig
import ellazo.TakeMeThereHelper
import ellazo.MapPickerHolder
import ellazo.ConnectionRequestActions
import ellazo.ConnectionRequestViewModel
import ellazo.HistoryHostViewModel
import ellazo.LocationSearchActivity
import de.talnolor.ui.view.HistoryTabsHelper
import ellazo.AppBarState
import ellazo.ActionBarConfig
import ellazo.MenuAction
import ellazo.BaseFragment
import ellazo.PlannerView
import ellazo.RequestObserver
import ellazo.ScreenRunnable
import ellazo.SmartReviewStateListener
import ellazo.UseMyTrainAction

class ConnectionRequestScreen : BaseFragment(), PlannerView {
    /**
     * Null until onCreateView inflates the layout; setConfiguration checks it to tell whether the
     * view already exists.
     */
    var rootView: ViewGroup? = null
    /**
     * Set in onCreate from config and read in onCreateView, so onCreate must run first.
     */
    var compactStyle = false
    var expandingMap = false
    var dragAndDropLayout: DragAndDropLayout? = null
    var mapHelper: MapPickerHolder? = null
    var historyTabs: HistoryTabsHelper? = null
    /**
     * Stays null when the matching config flag is off, so callers must handle null.
     */
    var clearInputAction: MenuAction? = null
    var useMyTrainAction: MenuAction? = null
    lateinit var viewModel: ConnectionRequestViewModel
    lateinit var actions: ConnectionRequestActions
    /**
     * Last tab sent to tracking. onStop resets it so the tab is reported again after the screen
     * returns.
     */
    var lastTrackedTab: String? = null
    /**
     * True when the fragment is embedded as the header of a result screen. This disables screen
     * tracking and history tabs, and changes the take-me-there rule.
     */
    var usedAsHeader = false

    override fun getConnectionSearch(): ConnectionSearch {
        return ConnectionSearch
    }

    override fun setConfiguration(config: TripPlannerConfig) {
        // Applying the config is deferred to the ON_CREATE event, which follows the fragment's own
        // onCreate, so the lateinit actions is set by then. If the fragment is already created,
        // the new observer is brought up to the current state and runs at once.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Removing itself first makes the observer one-shot, so a later lifecycle event
                // cannot apply the same config twice.
                lifecycle.removeObserver(this)

                val nextLocation = config.nextLocation
                // -1 means no location given
                if (nextLocation != null && nextLocation != -1) {
                    actions.nextLocation = nextLocation
                    actions.applyNextLocationParams()
                }

                // The runnable is posted only when the view was already inflated. On a first
                // start, onCreateView has not run yet and rootView is still null.
                if (rootView != null) {
                    runOnUiThread(ScreenRunnable(0, this@ConnectionRequestScreen))
                }
                if (config.autoStartSearch) {
                    actions.applyAutoStart(config.offline)
                }
            }
        })
    }

    override fun getAppBarState(): AppBarState? = ActionBarConfig(1)
    override fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // Safe-call chain: if either the validator or its resolver is null, the permission result
        // is dropped.
        actions.requestValidator?.currentPositionResolver?.onPermissionStateChange(permissions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runWhenContextReady(ContextListener(this))
        val arguments = requireArguments()
        usedAsHeader = arguments.getBoolean(ARG_USED_AS_HEADER_IN_RESULT, false)
        // A missing argument falls back to "MANUAL_ONLY". newInstance stores the enum's name, so
        // valueOf turns it back into the same constant.
        val searchTrigger = MainConfig.LocationStartMode.valueOf(
            arguments.getString(
                ARG_SEARCH_TRIGGER,
                "MANUAL_ONLY"
            ) ?: ""
        )
        viewModel = ConnectionRequestViewModel(requireContext())
        actions = ConnectionRequestActions(
            viewModel,
            this,
            searchTrigger,
            requireActivity(),
            navigator
        )
        // Registered from the start, as the board registers its location results, so a screen made
        // again while the header's place search was open (a tab of the combined screen) takes the pick.
        LocationSearchActivity.listenForPick(this, "connectionRequestInput", 0, actions::onLocationSelected)
        setTitle(R.string.haf_nav_title_planner)
        compactStyle =
            MainConfig.instance.getBoolean("REQUEST_COMPACT_STYLE", false)
        defaultMenuActionsEnabled = true
        if (MainConfig.instance
                .getBoolean("CONN_REQUEST_JUMP_MONITOR", false)
        ) {
            addMenuAction(TimetableMenuAction())
        }
        // This flag defaults to true and the other menu flags default to false, so only the
        // clear-input action appears unless config says otherwise.
        if (MainConfig.instance.getBoolean("CONN_REQUEST_RESET_INPUT", true)) {
            clearInputAction = addSimpleMenuAction(
                R.string.haf_action_clear_input,
                20,
                ClearInputAction(5, this)
            ).setShowAsActionIfRoom(false)
        }
        if (MainConfig.instance
                .getBoolean("MY_TRAIN_SHOW_USE_AS_DEPARTURE_ACTION_MENU", false)
        ) {
            useMyTrainAction = addSimpleMenuAction(
                R.string.haf_action_my_train_as_departure,
                0,
                UseMyTrainAction(3, this)
            ).setShowAsActionIfRoom(
                false
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The expanding-map layout is never used in header mode, whatever the config flag says.
        expandingMap = true && !usedAsHeader && MainConfig.instance
            .getBoolean("REQUEST_EXPANDING_MAP", false)
        // Example: if the screen is 700 px tall and the threshold dimension resolves to 800 px,
        // the scrolling root is chosen. At 800 px or more, the non-scrolling root is used.
        val layout = if (expandingMap) {
            R.layout.haf_request_screen_root_expanding_map
        } else if (resources.displayMetrics.heightPixels < resources.getDimensionPixelSize(R.dimen.haf_connection_request_scrolling_height_threshold)) {
            R.layout.haf_root_layout_scrolling
        } else {
            R.layout.haf_root_layout_non_scrolling
        }
        rootView = inflater.inflate(layout, container, false) as ViewGroup
        val content = rootView!!.findViewById<ViewGroup>(R.id.request_screen_container)
        if (compactStyle) {
            // The compact style is applied to the theme before inflating, so the views inflated
            // next pick up its attributes.
            requireContext().theme.applyStyle(R.style.HaConTheme_CompactStyle, true)
            inflater.inflate(R.layout.haf_screen_connection_request_compact, content, true)
        } else {
            inflater.inflate(R.layout.haf_screen_connection_request, content, true)
        }
        dragAndDropLayout = rootView!!.findViewById(R.id.drag_and_drop_container)

        // bind view model
        val headerView =
            rootView!!.findViewById<ConnectionRequestHeaderView>(R.id.connection_request_header)
        headerView.setViewModel(viewModel, this)
        headerView.setActions(actions)

        // Header mode marks the form as not being its own screen. The header itself is forced
        // visible in both modes.
        viewModel.isInFormScreen.value = !usedAsHeader
        // header view must always be visible
        viewModel.isHeaderVisible = true
        dragAndDropLayout?.setDragAndDropEventListener(DragListener(this))

        // take me there bar, if position is set to be in form screen
        val showTmtBar =
            MainConfig.instance.isTakeMeThereEnabled() && (!usedAsHeader && MainConfig.instance
                .takeMeThereBarPosition == 2 || usedAsHeader && MainConfig.instance
                .getBoolean("TAKEMETHERE_BAR_IN_UNIFIED_PLANNER", false))
        val tmtListView = rootView!!.findViewById<TakeMeThereView>(R.id.list_take_me_there)
        val tmtBarContainer = rootView!!.findViewById<View>(R.id.tmt_container)
        // Not every layout contains the take-me-there list, so the whole block is skipped when it
        // is absent.
        if (tmtListView != null) {
            tmtListView.setVisible(showTmtBar)
            tmtBarContainer.setVisible(showTmtBar)
            if (showTmtBar) {
                val takeMeThereListener = ConnectionTakeMeThereItemListener(
                    requireContext(),
                    navigator,
                    this,
                    1
                )
                tmtListView.setListener(
                    takeMeThereListener,
                    TakeMeThereHelper(requireContext()),
                    "tripplanner"
                )
            }
        }

        // History tabs need the flag to be unset, standalone mode, and a layout that contains the
        // stub.
        if (!requireArguments().getBoolean(
                ARG_HISTORY_TABS_DISABLED,
                false
            ) && !usedAsHeader
        ) {
            val vsHistory = rootView!!.findViewById<ViewStub>(R.id.viewstub_history)
            if (vsHistory != null) {
                val historyTabHost = vsHistory.inflate().findViewById<View>(R.id.tabhost_history)
                historyTabHost.setTag(R.id.tag_expanding_map_trans_part, true)

                // set up view model
                historyTabs = HistoryTabsHelper(this)
                // The view model is scoped to the fragment, while each observer is bound to
                // viewLifecycleOwner. Observers therefore end with the view, and the data survives
                // view recreation.
                val hvm = ViewModelProvider(this)[HistoryHostViewModel::class.java]
                // historyTabs is assigned just above, before any observer is registered, so the
                // non-null assertions in these callbacks hold.
                hvm.smartLocationMutable.observeEvent(viewLifecycleOwner) { locs ->
                    historyTabs!!.onHistoryValuesUpdated(
                        locs,
                        HistoryTabsHelper.SHARED_PREFS_HISTORY.getString()
                    )
                }
                val locationHandler = ConnectionTakeMeThereItemListener(
                    requireContext(),
                    navigator,
                    viewLifecycleOwner,
                    1
                )
                hvm.candidateMutable.observeEvent(viewLifecycleOwner) { message ->
                    historyTabs!!.onToastMessage(
                        requireContext(),
                        locationHandler,
                        message
                    )
                }
                hvm.historyMutable.observeEvent(viewLifecycleOwner) { favorites ->
                    historyTabs!!.onFavoritesUpdated(
                        favorites
                    )
                }
                hvm.candidateMutableAlt.observeEvent(viewLifecycleOwner) { flags ->
                    historyTabs!!.onFilterUpdated(
                        flags
                    )
                }
                hvm.smartLocationCandidateMutable.observeEvent(viewLifecycleOwner) { message ->
                    historyTabs!!.onMessage(
                        requireContext(),
                        message
                    )
                }
                historyTabs!!.init(
                    viewLifecycleOwner,
                    rootView,
                    R.id.tabhost_history,
                    requireActivity(),
                    actions,
                    actions.historyTarget
                )
                // Tab changes feed trackTab, which drops repeats of the same tab.
                historyTabs!!.observeTabChanges(
                    viewLifecycleOwner
                ) { tag -> this.trackTab(tag) }
            }
        }

        // smart review banner
        if (rootView != null) {
            val smartRatingView = rootView!!.findViewById<SmartReviewView>(R.id.view_smartreview)
            if (smartRatingView != null) {
                // The banner is hidden if reviews are configured as a dialog, if the review
                // manager refuses inline display, or if the view's state is 8. Otherwise it is
                // shown.
                smartRatingView.visibility = if (MainConfig.instance
                        .getBoolean("SMARTREVIEW_AS_DIALOG", false)
                    || !smartRatingView.reviewManager.canBeDisplayedInline()
                    || smartRatingView.state == 8
                ) View.GONE else View.VISIBLE
                // The display event is sent only when the banner is actually visible.
                if (smartRatingView.visibility == View.VISIBLE) {
                    Webbug.trackEvent("smartratings-displayed")
                }
                smartRatingView.setStateChangedListener(SmartReviewStateListener(smartRatingView))
            }
        }
        // Runs after the header and history tabs have received the actions object.
        actions.setupActions()
        viewModel.inputDisabled
            .observe(viewLifecycleOwner, RequestObserver(this))
        // Any change of app state recomputes whether the map flyout is enabled; the emitted value
        // itself is ignored.
        AppState.instance.state
            .observe(
                viewLifecycleOwner
            ) { e: Any? -> actions.updateMapFlyoutEnabled() }
        History.getLocationHistory().liveItems
            .observe(
                viewLifecycleOwner
            ) { locationHistory2 -> actions.setHistoryLocations(locationHistory2) }
        return rootView!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener created with this fragment in onCreateView, since that view is
        // being discarded.
        if (dragAndDropLayout != null) {
            dragAndDropLayout?.setDragAndDropEventListener(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking is skipped in header mode, presumably left to the hosting result screen.
        if (!usedAsHeader) {
            Webbug.trackScreen(requireActivity(), "tripplanner-main")
        }

        actions.onResume()
        // Resuming re-reports the selected tab. After onStop cleared lastTrackedTab this produces
        // an event; if nothing cleared it, trackTab drops the repeat.
        if (historyTabs != null) {
            val selectedTag = historyTabs!!.getSelectedTag()
            if (selectedTag != null) {
                trackTab(selectedTag)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // allow the current tab to be tracked again after the screen returns
        lastTrackedTab = null
    }

    /**
     * Sends a tab event unless the tab equals the previous one. For example, tabs A, A, B, A give
     * three events, because the second A is dropped.
     */
    fun trackTab(tab: String) {
        if (tab == lastTrackedTab) {
            // don't track the same tab twice in a row
            return
        }
        lastTrackedTab = tab
        Webbug.trackEvent(
            "tripplanner-tab-displayed",
            Webbug.KeyValue("type", TrackingUtils.getTrackingParamForTab(tab))
        )
    }

    /**
     * Added only when CONN_REQUEST_JUMP_MONITOR is true. Executing it switches the navigator to
     * the StationTable stack.
     */
    inner class TimetableMenuAction : MenuAction(R.id.vao_menu_monitor) {
        override fun execute() {
            this@ConnectionRequestScreen.navigator.selectStack(StationTable)
        }

        override fun getIconResId(): Int {
            return R.drawable.haf_menu_timetable_inactive
        }

        override fun getTitleResId(): Int {
            return R.string.haf_nav_title_timetable
        }
    }

    companion object {
        private const val ARG_HISTORY_TABS_DISABLED = "ConnectionRequestScreen.ARG_HISTORY_TABS_DISABLED"
        private const val ARG_SEARCH_TRIGGER = "ConnectionRequestScreen.ARG_SEARCH_TRIGGER"

        /**
         * Internal rather than private, so other code in the module can read or set the header
         * flag.
         */
        internal const val ARG_USED_AS_HEADER_IN_RESULT = "ConnectionRequestScreen.ARG_USED_AS_HEADER_IN_RESULT"

        @JvmStatic
        fun newInstance(
            triggerSearch: MainConfig.LocationStartMode,
            isHistoryTabsDisabled: Boolean,
            isInResultScreenAsHeader: Boolean
        ): ConnectionRequestScreen {
            val fragment = ConnectionRequestScreen()
            val arguments = Bundle()
            arguments.putString(
                ARG_SEARCH_TRIGGER,
                triggerSearch.name
            )
            arguments.putBoolean(ARG_HISTORY_TABS_DISABLED, isHistoryTabsDisabled)
            arguments.putBoolean(
                ARG_USED_AS_HEADER_IN_RESULT,
                isInResultScreenAsHeader
            )
            fragment.arguments = arguments
            return fragment
        }
    }
}
