/*
 * Shows a departure or arrival station board in a fragment backed by a shared view model. onCreate
 * seeds the view model's request parameters from the fragment arguments unless the matching board
 * already has a value. onCreateView inflates the layout, builds the adapter and observes the
 * board, whose facade StationTableFacadeHandler then binds. onResume starts a background refresh
 * job that onPause cancels, and refresh requests, the connection date line and overview tracking
 * share the loading, refreshRequested, grouped and countdownEnabled flags.
 */
package ellazo

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.stationtable.R
import de.talnolor.app.MainConfig
import de.talnolor.data.TalnolorDataTypes.SearchMode
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.tracking.Webbug
import de.talnolor.utils.livedata.bindVisibleOrGone
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import de.talnolor.utils.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public open class StationTableResultScreen : BaseScreenFragment() {

    /**
     * Built lazily so that requireContext runs only on first use, once the fragment is attached.
     */
    val tableRendererLazy = lazy { StationBoardFormatter(requireContext()) }

    /**
     * Read lazily because the arguments exist only after creation; requireArguments throws if none
     * were set.
     */
    val departureFlagLazy = lazy { requireArguments().getBoolean(ARG_IS_DEPARTURE) }

    var stationTableFacade: StationTableFacade? = null

    lateinit var adapter: StationTableAdapter

    lateinit var navigation: Navigator

    var swipeRefresh: SwipeRefreshLayout? = null
    var stationList: RecyclerView? = null
    var emptyText: TextView? = null
    var connectionDateText: TextView? = null
    var offlineText: TextView? = null

    var loading: Boolean = false
    var refreshRequested: Boolean = false

    var lastRefreshTime: Long = 0

    var offlineOnlyRequest: Boolean = false

    lateinit var onlineRefreshJob: Job

    var countdownEnabled = false

    var grouped = false

    // Holds the last overview type for which a tracking event has been sent.
    // Used to avoid sending multiple tracking events for the same type.
    var lastTrackedOverview: String? = null

    /** Whether the list scrolls back to its top when the next result shows (StationTableUpdater). */
    var scrollToTopPending = false

    val isDeparture: Boolean get() = departureFlagLazy.value

    lateinit var viewModel: StationTableOverviewViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = StationTableOverviewViewModel.Factory.create2(requireActivity(), this)
        navigation = TalnolorNavigationProvider.getNavigator(this)
        // Parameters are seeded only when the board for this direction has no value, so an already
        // loaded board keeps its parameters when the screen is recreated.
        if ((if (isDeparture) viewModel.departureBoards else viewModel.arrivalBoards).value == null) {
            val params = RequestParams(viewModel.requestParams)
            // createArguments stores -1 when there is no request time, and any value of 0 or less
            // yields a null date.
            val time = requireArguments().getLong(ARG_REQUEST_TIME, -1)
            params.date = if (time > 0) Timestamp(time) else null
            params.isDepart = isDeparture
            viewModel.applyRequestParams(params)
        }

    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.haf_screen_stationtable_result, container, false) as ViewGroup

        emptyText = view.findViewById(R.id.list_empty)
        emptyText?.movementMethod = LinkMovementMethod.getInstance()

        swipeRefresh = view
            .findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_stations)?.apply {
                // Pull-to-refresh is enabled only when the configuration allows it and the search
                // method is not offline-only.
                isEnabled = MainConfig.instance.isPullToRefreshEnabled() && IS_ONLINE
                setOnRefreshListener(RefreshListener2(this@StationTableResultScreen, 0))
                SwipeRefreshLayoutUtils.setSwipeRefreshColors(this)
            }

        connectionDateText = view.findViewById(R.id.text_connection_date)
        offlineText = view.findViewById(R.id.text_offline)
        view.findViewById<TextView>(R.id.button_search_offline)?.let {
            it.setOnClickListener(OfflineSearchClickListener(this, 0))
            it.bindVisibleOrGone(viewLifecycleOwner, viewModel.isLoadingSource)
        }

        stationList = view.findViewById(R.id.list_station)
        adapter = StationTableAdapter(
            requireContext(),
            viewLifecycleOwner,
            isDeparture,
            StationAdapterListener(this, 0),
            StationAdapterCallback(this)
        )
        stationList!!.adapter = adapter

        viewModel.countdownSource.observe(viewLifecycleOwner, FunctionObserver(SwitchChangeListener(this)))
        viewModel.groupedSource.observe(viewLifecycleOwner, FunctionObserver(AdapterToggleHandler(this)))
        // This must come after the adapter is assigned, because observeConnectionDate registers a
        // data observer on it.
        observeConnectionDate(connectionDateText, viewModel.groupedSource)
        if (isDeparture) {
            viewModel.departureBoards
        } else {
            viewModel.arrivalBoards
        }.observe(viewLifecycleOwner, FunctionObserver(StationTableFacadeHandler(this)))

        return view
    }

    public override fun onPause() {
        super.onPause()

        // The job is assigned in onResume, which the lifecycle always runs before onPause, so the
        // lateinit field is set by this point.
        onlineRefreshJob.cancel(null)
    }

    public override fun onResume() {
        super.onResume()

        // Tied to lifecycleScope, with the refresh work running on Dispatchers.Default off the
        // main thread.
        onlineRefreshJob = lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                refreshStationTable(this@StationTableResultScreen)
            }
        }

        // Cleared so that every resume sends the overview event once more, even when the display
        // type is unchanged.
        lastTrackedOverview = null

        trackOverview()
    }

    /**
     * Synchronized on the fragment. A pending refresh request is consumed by syncing the spinner
     * with loading; otherwise an online-preferred search starts, but only while no load is
     * running.
     */
    @Synchronized
    public fun triggerRefresh() {
        Webbug.trackEvent("stationboard-request-triggered", Webbug.KeyValue("type", "refresh"))
        if (refreshRequested) {
            refreshRequested = false
            swipeRefresh?.setRefreshing(loading)
        } else if (!loading) {
            stationTableFacade?.startSearch(SearchMode.ONLINE_PREFERRED)
        }
    }

    /** The result's date line shows on a grouped board with rows, whose rows show no date. */
    private fun observeConnectionDate(dateView: TextView?, grouped: androidx.lifecycle.LiveData<Boolean>) {
        // Without a date view there is nothing to keep updated.
        if (dateView == null) return
        grouped.observe(viewLifecycleOwner) { updateDateDisplay() }
        // and when a search's rows arrive or go
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateDateDisplay()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateDateDisplay()
        })
    }

    fun updateDateDisplay() {
        // Visible only for a grouped board that has rows; for example, a grouped board with zero
        // items hides the line.
        connectionDateText?.setVisible(grouped && ::adapter.isInitialized && adapter.itemCount > 0)
    }

    public fun trackOverview() {
        // Yields one of four strings, such as "grouped + countdown" or "chronological + bytime".
        val type = "${if (grouped) "grouped" else "chronological"}" +
            " + " + "${if (countdownEnabled) "countdown" else "bytime"}"
        // Repeated calls with an unchanged mode send no duplicate event.
        if (type == lastTrackedOverview) {
            return
        }

        lastTrackedOverview = type
        Webbug.trackEvent("stationboard-overview-displayed", Webbug.KeyValue("type", type))
    }

    public companion object {
        /**
         * Evaluated once, when the class is initialised, so later configuration changes are not
         * seen.
         */
        val IS_ONLINE = MainConfig.instance.getSearchMethod() != MainConfig.SearchMethod.OFFLINE

        /**
         * The configured value is in seconds and is converted to milliseconds; for example, 60
         * becomes 60000, and an unset key gives 0.
         */
        val AUTO_REFRESH_INTERVAL = MainConfig.instance.getInt("STATIONTABLE_AUTO_REFRESH_INTERVAL", 0) * 1000L

        internal val ARG_IS_DEPARTURE: String = "ARG_IS_DEPARTURE"

        internal val ARG_REQUEST_PARAMS: String = "ARG_REQUEST_PARAMS"

        private val ARG_REQUEST_TIME: String = "ARG_REQUEST_TIME"

        private val ARG_OFFLINE_ONLY_REQUEST: String = "ARG_OFFLINE_ONLY_REQUEST"

        internal val ARG_COUNTDOWN_ENABLED: String = "ARG_COUNTDOWN_ENABLED"

        internal val ARG_GROUPED_ENABLED: String = "ARG_GROUPED_ENABLED"

        /**
         * Creates the arguments bundle for this screen.
         *
         * @param location the location whose station table is shown
         * @param isDeparture if result is for departure
         * @return arguments bundle for this screen
         */
        public fun createArguments(
            isDeparture: Boolean,
            location: Location,
            requestTime: Timestamp?,
            countDownEnabled: Boolean,
            groupedEnabled: Boolean,
            areForcedOffline: Boolean
        ): Bundle {
            // The request time is stored as epoch milliseconds, or -1L when absent, which onCreate
            // turns back into a null date.
            return bundleOf(
                ARG_IS_DEPARTURE to isDeparture,
                ARG_REQUEST_PARAMS to RequestParams(location, requestTime, isDeparture).serialize(),
                ARG_REQUEST_TIME to (requestTime?.toEpochMillis() ?: -1L),
                ARG_OFFLINE_ONLY_REQUEST to areForcedOffline,
                ARG_COUNTDOWN_ENABLED to countDownEnabled,
                ARG_GROUPED_ENABLED to groupedEnabled
            )
        }
    }
}
