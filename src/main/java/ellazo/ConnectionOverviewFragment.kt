/*
 * Shows the results of a connection search as a fragment screen. The search request, the offline
 * switch and the abo settings arrive in the arguments bundle built by create. onViewCreated builds
 * the list adapter, menu actions, header, abo controls (flags, interval text, pause switch), group
 * toggles, sort controls and swipe refresh, all fed by LiveData from ConnectionOverviewViewModel
 * and the activity-shared PushEditViewModel. The request is passed to the view model only after
 * all observers are attached. Refreshes from the menu and from a swipe both go through
 * refreshRequest.
 */
package ellazo

import android.content.pm.ShortcutManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import de.talnolor.app.MainConfig
import de.talnolor.app.AppSettingsHolder
import de.talnolor.app.dataflow.activityScopedProvider
import de.talnolor.app.dataflow.identityKey
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.app.menu.actions.SimpleMenuAction
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.history.History
import de.talnolor.map.viewmodel.ObserverFunctionAdapter
import de.talnolor.tracking.Webbug
import de.talnolor.trm.TrmLocationType
import de.talnolor.ui.view.BufferedSwipeRefreshLayout
import de.talnolor.ui.view.ConnectionOverviewHeaderView
import de.talnolor.ui.view.ConnectionSortButtonsLayout
import de.talnolor.ui.view.ConnectionSortDropdownLayout
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.hafRequireViewById
import de.talnolor.utils.isRtl
import de.talnolor.utils.RecyclerViewDecorations
import de.talnolor.utils.setVisible
import de.talnolor.utils.showToast
import de.talnolor.utils.StringUtils
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.livedata.observeNonNull
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Every view lookup here is nullable or wrapped in a null check, so one layout can leave out the
 * header, abo, group or sort parts. The exceptions are swipe_refresh,
 * text_selected_connection_group and, when sort options are enabled, the sort stub.
 */
class ConnectionOverviewFragment : BaseScreenFragment() {

    /**
     * Holds the latest request seen from viewModel.requestParams. It stays null until that
     * LiveData first emits, and getTrmLocationInfo falls back to the arguments' request until
     * then.
     */
    internal var request: RequestParams2? = null
    private var refreshMenuAction: MenuAction? = null
    internal var shortcutAction: SimpleMenuAction? = null

    /**
     * Lazy, so requireActivity is only called on first use after the fragment is attached.
     */
    internal val viewModel: ConnectionOverviewViewModel by lazy {
        ConnectionOverviewViewModel.create(requireActivity(), this, null)
    }

    /**
     * requireArguments throws when the fragment has no bundle, and the cast throws if the
     * deserialized request is not a RequestParams2.
     */
    private val requestParams: RequestParams2 by lazy { TalnolorRequest.deserialize(requireArguments().getString("request_params")) as RequestParams2 }
    private val offline: Boolean by lazy { requireArguments().getBoolean("offline", false) }

    /**
     * Unlike requestParams, this reads arguments? and yields null when there is no bundle or no
     * abo id. A null id means a plain search overview rather than an abo's overview.
     */
    private val aboId: String? by lazy { arguments?.getString(ARG_ABO_ID) }
    private val hideAboButton: Boolean by lazy { arguments?.getBoolean(ARG_HIDE_ABO_BUTTON) ?: false }

    /**
     * Scoped to the activity, so it shares the abo state with other fragments of the same
     * activity.
     */
    private val aboViewModel: PushEditViewModel by activityViewModels()

    /** Set once the view's list and observers are set up (onViewCreated). */
    internal var screenReady = false

    override fun getTrmLocationInfo(): TrmLocationInfo? {
        // Prefers the request last observed from the view model, so the location target follows
        // later request changes rather than staying on the arguments' one.
        return TrmLocationInfo(2, TrmLocationType.DESTINATION, (request ?: requestParams).target)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(de.talnolor.android.R.layout.haf_screen_connection_overview, container, false)
        setTitle(de.talnolor.android.R.string.haf_title_conn_overview)
        return rootView
    }

    override fun onResume() {
        super.onResume()

        // The screen name is chosen only by whether an abo id was passed.
        Webbug.trackScreen(requireActivity(), if (aboId == null) "tripplanner-overview" else "commuteralarm-trip-overview")

        // When groupsEnabled is true, groups is null and no sub-group events are sent. Otherwise
        // each child of every configured group maps to its stored visibility, and an unset value
        // counts as closed. Example: children "a" stored true and "b" unset send "a" opened and
        // "b" closed.
        val groups = if (viewModel.groupsEnabled) {
            null
        } else {
            OnlineAppConfigLoader.getConnectionGroupConfigurations().groups.flatMap { it.children }
                .associate { it.id to (AppSettingsHolder.getInstance().getSubGroupVisible(it.id) ?: false) }
        }
        groups?.forEach {
            Webbug.trackEvent(
                "tripplanner-overview-subcluster-*",
                it.key,
                Webbug.KeyValue("state", if (it.value) "opened" else "closed")
            )
        }

        SmartReviewManager.getInstance(requireContext()).track(2)
    }

    @Suppress("NAME_SHADOWING")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fourth argument tells the adapter whether this overview belongs to an abo.
        val adapter = ConnectionOverviewAdapter(
            requireContext(), viewModel, viewLifecycleOwner, aboId != null,
            ConnectionFavoriteListener(this), ExternalLinkListener(this)
        )

        screenReady = true
        // The refresh action is added only for non-offline search methods with the refresh button
        // enabled. It is then hidden whenever the view model reports offline.
        if (MainConfig.instance.searchMethod != MainConfig.SearchMethod.OFFLINE && MainConfig.instance.isButtonRefreshEnabled) {
            refreshMenuAction = addMenuAction(RefreshMenuAction(0) { refreshRequest() })
            viewModel.offline.observe(viewLifecycleOwner, Observer { offline: Boolean ->
                refreshMenuAction?.isVisible = !offline
            })
        }
        // The shortcut item needs both launcher pin support and the HOMESCREEN_SHORTCUT flag. It
        // is hidden for journey requests, both here and again at each request change below.
        if (requireContext().getSystemService(ShortcutManager::class.java)!!.isRequestPinShortcutSupported
            && MainConfig.instance.getBoolean("HOMESCREEN_SHORTCUT", false)
        ) {
            shortcutAction = addSimpleMenuAction(de.talnolor.android.R.string.haf_shortcut_menu_item, 15) {
                DelayedAction2(1, this@ConnectionOverviewFragment).run()
            }
            shortcutAction!!.setShowAsActionIfRoom(false)
            shortcutAction!!.isVisible = request?.journey == null
        }

        if (MainConfig.instance.getBoolean("PERL_PENALTY_EDITOR_ENABLED", false)) {
            addSimpleMenuAction(0, de.talnolor.android.R.drawable.haf_ic_edit_push, 20) {
                adapter.showPushHintDialog()
            }
        }

        // A missing "hide_header" key reads as false, so the header stays visible.
        val headerLayout: View? = view.findViewById(de.talnolor.android.R.id.layout_connection_list_header)
        if (headerLayout != null) {
            headerLayout.setVisible(!requireArguments().getBoolean("hide_header"))
        }

        val headerView: ConnectionOverviewHeaderView? = view.findViewById(de.talnolor.android.R.id.connection_overview_summary_header)

        // Keeps request and the shortcut item's visibility in step with every new request from the
        // view model.
        viewModel.requestParams.observeNonNull(viewLifecycleOwner) { request ->
            this.request = request
            shortcutAction?.isVisible = request.journey == null
        }

        viewModel.requestParams.observeNonNull(viewLifecycleOwner) { connectionParams ->
            headerView?.setData(connectionParams)
        }

        // Loads the abo into the shared view model, which the flag, interval text and pause switch
        // observers below read from.
        aboId?.let {
            aboViewModel.openAboSubscription(it)
        }

        // The text joins every entry whose flags are all active. Example: active {A, B} with
        // entries {A} "x" and {A, C} "y" gives "x". An empty result hides the view.
        view.findViewById<OptionDescriptionView>(de.talnolor.android.R.id.flag_description)?.let { flagView ->
            aboViewModel.activeFlags.observe(viewLifecycleOwner, Observer { activeFlags ->
                val flagsRepresentation = aboViewModel.monitorFlagEntries
                    .filter { activeFlags.containsAll(it.flags) }
                    .joinToString(", ") { it.text.orEmpty() }
                flagView.visibility = if (flagsRepresentation.isEmpty()) View.GONE else View.VISIBLE
                flagView.setDescriptionText(flagsRepresentation)
            })
        }

        view.findViewById<TextView>(de.talnolor.android.R.id.text_intervall)?.let {
            aboViewModel.intervalText.observe(viewLifecycleOwner, Observer(IntervalTextObserver(it, this)))
        }
        // The switch shows only for an abo, mirrors isPausedLive (a null value counts as
        // unchecked), and on click passes its new checked state to updateAboPauseState.
        view.findViewById<SwitchMaterial>(de.talnolor.android.R.id.switch_push_pause_today)?.let {
            it.visibility = if (aboId == null) View.GONE else View.VISIBLE
            aboViewModel.isPausedLive.observe(viewLifecycleOwner, Observer { isPaused ->
                it.isChecked = isPaused == true
            })
            it.setOnClickListener { _ -> lifecycleScope.launchWhenCreated { updateAboPauseState(it.isChecked) } }
        }

        val intervalButton: Button? = view.findViewById(de.talnolor.android.R.id.button_push_interval_setup)

        if (intervalButton != null) {
            // Only when all four conditions hold is the button's text and visibility driven by the
            // view model. A null config hides it.
            if (MainConfig.instance.isPushFlagSet(2)
                && MainConfig.instance.getBoolean("PUSH_SHOW_INTERVAL_BUTTON_IN_OVERVIEW", false)
                && !hideAboButton && aboId == null
            ) {
                viewModel.intervalButtonLive.observe(viewLifecycleOwner, Observer { config ->
                    if (config != null) {
                        intervalButton.text = config.label
                        intervalButton.isVisible = true
                    } else {
                        intervalButton.isVisible = false
                    }
                })
            }

            // The click listener is set whenever the button exists, even if the observer above was
            // not attached.
            intervalButton.setOnClickListener {
                viewModel.updateSubscription()
            }
        }

        viewModel.subscriptionEvents.observeEvent(viewLifecycleOwner) { event ->
            handleViewModelEvent(event)
        }

        // Group toggles are built only in group mode 2 with more than one group id. Null ids are
        // skipped when seeding the adapters.
        val groups = viewModel.groupIds
        if (MainConfig.instance.getConnectionGroupMode() == 2 && groups.size > 1) {
            val adapters = ConnectionGroupToggleHelper(requireContext(), viewModel, viewLifecycleOwner)

            // add initial items if any
            groups.forEach {
                if (it != null) {
                    adapters.getToggleAdapter().observeGroup(it)
                    adapters.getListAdapter()?.observeGroup(it)
                }
            }

            val portraitColumns = requireContext().resources.getBoolean(de.talnolor.android.R.bool.haf_connection_group_icon_over_text)
            val forceDividers = requireContext().resources.getBoolean(de.talnolor.android.R.bool.haf_connection_group_force_dividers)
            val dividerSize = requireContext().resources.getDimensionPixelSize(de.talnolor.android.R.dimen.haf_divider_normal)

            // Example: with icons over text and no forced dividers, the spacing is 0. Otherwise it
            // equals dividerSize, e.g. 2 px gives 2.
            val columns = if (portraitColumns && !forceDividers) 0 else dividerSize

            val toggleLayout: RecyclerView? = view.findViewById(de.talnolor.android.R.id.connection_group_toggle_layout)
            if (toggleLayout != null) {
                toggleLayout.layoutManager = GridLayoutManager(toggleLayout.context, adapters.maxColumnCount)
                toggleLayout.adapter = adapters.getToggleAdapter()
                toggleLayout.isVisible = true
                toggleLayout.addItemDecoration(RecyclerViewDecorations.GridSpacesItemDecoration(adapters.maxColumnCount, columns, dividerSize, requireContext().isRtl()))
            }
            val blackbg: View? = view.findViewById(de.talnolor.android.R.id.opts_blackbg)
            // Tapping the dark backdrop toggles the group chooser through the helper.
            blackbg?.setOnClickListener { adapters.toggle() }

            val groupListLayout: RecyclerView? = view.findViewById(de.talnolor.android.R.id.connection_group_list_layout)
            if (groupListLayout != null) {
                groupListLayout.addItemDecoration(TalnolorDividerDecoration(de.talnolor.android.R.drawable.haf_divider, groupListLayout.context))
                groupListLayout.adapter = adapters.getListAdapter()
                // The updater gets the list, the backdrop and the root view, so toggle changes can
                // reach them.
                adapters.getToggleAdapter().listener = ReachabilityLayoutUpdater(groupListLayout, blackbg, this, view)
            }
        }

        val selectedGroupView: TextView? = view.findViewById(de.talnolor.android.R.id.text_selected_connection_group)
        // Every selection change redraws the whole list, and a null config clears the selected
        // group text.
        viewModel.groupSelection.observe(viewLifecycleOwner, Observer { config ->
            adapter.notifyDataSetChanged()
            selectedGroupView?.text = config?.name
        })
        // The group builder: the selected group's header, sub group rows and footer, each group's
        // results handed to the list (RepositoryObserver), the other groups' metrics to its header
        viewModel.groupSelection.observe(viewLifecycleOwner, ObserverFunctionAdapter(
            SelectedGroupObserver(adapter, view.hafRequireViewById(de.talnolor.android.R.id.text_selected_connection_group), this)
        ))

        // sort options
        if (MainConfig.instance.getBoolean("OVERVIEW_SHOW_SORT_BUTTONS", false) && viewModel.overviewState.availableSortModes.size > 1) {
            val sortOptionsStub: ViewStub = view.findViewById(de.talnolor.android.R.id.stub_sort_options_layout)
            sortOptionsStub.visibility = View.GONE
            // An unknown value for OVERVIEW_SORT_LAYOUT_MODE is logged and falls back to MENU.
            val layoutMode = try {
                MainConfig.OverviewSortLayoutMode.valueOf(
                    MainConfig.instance.getString("OVERVIEW_SORT_LAYOUT_MODE", "MENU")
                )
            } catch (e: Exception) {
                Log.e("Config", "Illegal value for OVERVIEW_SORT_LAYOUT_MODE", e)
                MainConfig.OverviewSortLayoutMode.MENU
            }
            // Buttons are used only when their count fits the maximum. Example: 4 modes with the
            // default maximum of 3 gives the dropdown.
            if (layoutMode == MainConfig.OverviewSortLayoutMode.BUTTONS &&
                (viewModel.overviewState.availableSortModes.size <= MainConfig.instance.getInt("OVERVIEW_SORT_MAX_BUTTONS_COUNT", 3))
            ) {
                sortOptionsStub.layoutResource = de.talnolor.android.R.layout.haf_connection_sort_buttons_layout
                val view = sortOptionsStub.inflate() as ConnectionSortButtonsLayout
                view.setViewModel(viewModel, viewLifecycleOwner)
            } else {
                sortOptionsStub.layoutResource = de.talnolor.android.R.layout.haf_connection_sort_dropdown_layout
                val view = sortOptionsStub.inflate() as ConnectionSortDropdownLayout
                view.setViewModel(viewModel, viewLifecycleOwner)
            }
        }

        val listView: RecyclerView? = view.findViewById(de.talnolor.android.R.id.list_connection)
        listView?.adapter = adapter

        // Binds the loading progress bar to selectionConnections.
        bindProgressBar(view.findViewById(de.talnolor.android.R.id.progress_planner_loading), viewModel.selectionConnections)
        viewModel.loadingEvent.observeEvent(viewLifecycleOwner) { show: Boolean ->
            setLoadingVisible(show)
        }

        val refreshLayout: BufferedSwipeRefreshLayout = view.findViewById(de.talnolor.android.R.id.swipe_refresh)
        // post runs the refresh from the view's message queue rather than inside the listener
        // callback.
        refreshLayout.setOnRefreshListener { refreshLayout.post { refreshRequest() } }
        SwipeRefreshLayoutUtils.setSwipeRefreshColors(refreshLayout)

        // Swiping is disabled while a search runs. The spinner is cleared 100 ms after the search
        // ends, and the list is then brought to the front.
        viewModel.selectionConnections.observe(viewLifecycleOwner, Observer { isRefreshing ->
            refreshLayout.isEnabled = !isRefreshing
            if (isRefreshing) {
                refreshLayout.isRefreshing = true
            } else {
                refreshLayout.postDelayed({
                    refreshLayout.isRefreshing = false
                    if (listView != null) refreshLayout.bringChildToFront(listView)
                }, 100)
            }
        })

        bindFlags()

        // Runs after all observers are attached. A view model that already holds a request keeps
        // it instead of being reset to the arguments.
        if (viewModel.requestParams.value == null) {
            viewModel.setRequest(requestParams, offline)
        }
        // Only plain searches go into History: no journey, no vhConnectionParameter and a period
        // of 0.
        viewModel.requestParams.value?.let {
            if (it.journey == null
                && it.vhConnectionParameter == null
                && it.period == 0) {
                History.add(it)
            }
        }

        // The disclaimer is attempted each time offline becomes true.
        // showOfflineDisclaimerIfRequired then checks the fragment's own offline argument.
        viewModel.offline.observe(viewLifecycleOwner, Observer { previousOfflineState: Boolean? ->
            if (previousOfflineState == true) {
                lifecycleScope.launch {
                    showOfflineDisclaimerIfRequired()
                }
            }
        })

        // The "car_only" option gets the e-car tooltip text and a different last argument.
        // showNext is posted 100 ms later even when result is not true.
        viewModel.tripOptionsHint.observe(viewLifecycleOwner, Observer { (obsoleteOptionReference, result) ->
            if (result == true) {
                if (obsoleteOptionReference?.id == "car_only") {
                    getTooltipBuilder()?.addTooltip(
                        requireContext().getString(de.talnolor.android.R.string.haf_tooltip_ecar_key),
                        2, null, 0, "TAG_OPT_VIA", 1, null
                    )
                } else {
                    getTooltipBuilder()?.addTooltip(
                        requireContext().getString(de.talnolor.android.R.string.haf_tooltip_trip_options_key),
                        2, null, 0, "TAG_OPT_VIA", 0, null
                    )
                }
            }
            view.postDelayed({ getTooltipBuilder()?.showNext() }, 100)
        })
    }

    /**
     * Lays the list's rows out anew after the group builder (SelectedGroupObserver) opened or closed
     * sub groups of the shown group.
     */
    internal fun refreshGroups() {
        // Does nothing when the view is gone, the list is missing, the adapter is not a
        // ConnectionOverviewAdapter, or it has no header node.
        val adapter = view?.findViewById<RecyclerView>(de.talnolor.android.R.id.list_connection)?.adapter as? ConnectionOverviewAdapter ?: return
        adapter.headerNode?.let { adapter.setRootNode(it) }
    }

    /** The overview's loading indicator (the list's refresh circle), shown while the view model's search runs. */
    private fun setLoadingVisible(show: Boolean) {
        view?.findViewById<BufferedSwipeRefreshLayout>(de.talnolor.android.R.id.swipe_refresh)?.isRefreshing = show
    }

    /** An abo's overview: the abo's monitor flags as checkboxes (as the push editor shows them), where the layout holds their container. */
    private fun bindFlags() {
        // A plain search overview has no abo, so there are no flags to bind.
        if (aboId == null) return
        val container = view?.findViewById<ViewGroup>(de.talnolor.android.R.id.checkboxes_container) ?: return
        PushAboViews.bindFlagCheckboxes(requireContext(), container, aboViewModel)
    }

    /** Results of the device's own timetable (the overview's "offline" argument) are shown with the offline hint. */
    private fun showOfflineDisclaimerIfRequired() {
        if (offline) {
            showToast(requireContext(), StringUtils.getOfflineHintText(requireContext(), null), Toast.LENGTH_LONG)
        }
    }

    /**
     * Both the menu action and the swipe gesture call this. It starts the search with the BUTTON
     * source and tracks the refresh.
     */
    fun refreshRequest() {
        viewModel.startSearch(RefreshSource.BUTTON, true)
        Webbug.trackEvent("tripplanner-request-triggered", Webbug.KeyValue("type", "refresh"))
    }

    /**
     * The interval button's answer (the view model's updateSubscription): its text is shown, and an
     * abo opens the interval subscription editor with it, as the details' subscribeInterval does.
     */
    private fun handleViewModelEvent(event: ConnectionOverviewViewModel.Subscription) {
        // The toast text is shown for any event that carries one. Only an AboMessage also loads
        // the abo and opens the interval editor.
        event.text?.let { showToast(requireContext(), it.get(requireContext()), Toast.LENGTH_LONG) }
        if (event is ConnectionOverviewViewModel.Subscription.AboMessage) {
            activityScopedProvider(requireActivity(), this, identityKey)[PushEditViewModel::class.java].loadAbo(event.subscription, true)
            TalnolorNavigationProvider.getNavigator(this).navigateTo(PushIntervalFragment.newInstance(identityKey, null), 7)
        }
    }

    /**
     * coroutineScope returns only after its block and any coroutines started in it have finished.
     * The abo is reopened only after that, so the interval text id is read after the pause change.
     */
    private suspend fun updateAboPauseState(pauseToday: Boolean) {
        val message = requireContext().getString(
            if (pauseToday) de.talnolor.android.R.string.haf_push_ov_pausetoday else de.talnolor.android.R.string.haf_push_ov_resumetoday
        )
        coroutineScope {
            aboViewModel.setPausedToday(pauseToday, message)
        }
        // Reloads the subscription by the interval text's id, which refreshes the observers fed by
        // openAboSubscription. Nothing happens when there is no interval text or id.
        aboViewModel.intervalText.value?.id?.let {
            aboViewModel.openAboSubscription(it)
        }
    }

    companion object Arguments {
        private const val ARG_ABO_ID = "de.talnolor.arguments.overview.ABO_ID"
        private const val ARG_HIDE_ABO_BUTTON = "de.talnolor.arguments.overview.HIDE_ABO_BUTTON"

        /**
         * Builds the arguments bundle read by the lazy properties above, so its keys must match
         * theirs. A null abo stores a null id, which gives a plain search overview.
         */
        fun create(request: RequestParams2, offline: Boolean = false, hideHeader: Boolean = false, abo: IntervalPushAbo? = null, hideAboButton: Boolean = false, groupsEnabled: Boolean = false): Bundle {
            return bundleOf(
                "request_params" to request.serialize(),
                "offline" to offline,
                "hide_header" to hideHeader,
                ARG_ABO_ID to abo?.id,
                ARG_HIDE_ABO_BUTTON to hideAboButton,
                "de.talnolor.planner.overview.enable_groups" to groupsEnabled
            )
        }
    }
}
