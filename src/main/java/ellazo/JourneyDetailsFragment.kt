/*
 * Shows the stops of one journey in a recycler view, with a header, a direction view, optional
 * swipe refresh and a push subscription text. onCreate reads the stop and refresh permission from
 * the arguments and gets the view models; onCreateView finds the views, binds the adapter and
 * observes the details view model; onResume refreshes the content and starts the realtime timer
 * that onPause stops. The journey field drives stopSequence and isDataReady, and refreshContent
 * pushes that state through updateViewState into the adapter and a JourneyDetailsScreen parent.
 */
package ellazo

import androidx.core.view.ActionProvider
import de.talnolor.app.MainConfig
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.dataflow.fragmentViewModelProvider
import de.talnolor.app.dataflow.identityKey
import de.talnolor.app.dataflow.scopedViewModelProvider
import de.talnolor.data.Journey
import de.talnolor.data.Stop
import de.talnolor.data.StopSequence
import de.talnolor.ui.view.JourneyDirectionView
import de.talnolor.ui.view.QuickactionView
import de.talnolor.ui.view.StopSequenceHeaderView
import de.talnolor.utils.MemoryLeakFragmentCounter
import de.talnolor.utils.StringUtils
import de.talnolor.utils.StyledLineResourceProvider
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.SwipeRefreshLayoutUtils

/**
 * Fragment that displays details about a journey
 */
open class JourneyDetailsFragment : BaseFragment() {

    lateinit var rootView: ViewGroup
    var headerView: StopSequenceHeaderView? = null
    var directionView: JourneyDirectionView? = null
    var refreshLayout: SwipeRefreshLayout? = null
    /**
     * Set from the arguments in onCreate; refresh state shows on the swipe layout only when this
     * and the config's pull-to-refresh flag are both true, otherwise in the adapter.
     */
    var refreshAllowed = false

    var quickActionConfig: QuickActionConfig? = null
    /**
     * These providers are read with !! in refreshContent once the journey has stops, so they must
     * be set by then.
     */
    var departureStops: NavigationMessageAdapter<*>? = null
    var arrivalStops: NavigationMessageAdapter<*>? = null
    var messageAdapter: NavigationMessageAdapter<StopSequence>? = null

    var pushTextView: View? = null

    /**
     * While true, isDataReady is false and the loading row stays hidden.
     */
    var refreshInProgress = false

    lateinit var detailsViewModel: JourneyDetailsViewModel
    lateinit var journeyViewModel: JourneyLocationViewModel

    /**
     * Source of stopSequence; while null, no stops are shown and setupAdapter does not attach the
     * adapter.
     */
    var journey: Journey? = null
    var stop: Stop? = null

    lateinit var recyclerView: RecyclerView
    var adapter: JourneyDetailsAdapter? = null
    var stopClickListener: JourneyDetailsAdapter.StopClickListener? = null

    /////////////////////////////////////////////////
    // init lifecycle methods

    init {
        MemoryLeakFragmentCounter.getInstance().add(this)
    }

    /////////////////////////////////////////////////
    // Api methods

    val stopSequence: StopSequence?
        get() {
            // A null journey gives a null sequence, which marks the data as not ready.
            val journey = journey

            return journey?.allStops
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            if (args.getString("de.talnolor.ui.screen.JourneyDetailsFragment.EXTRA_STOP") != null && stop == null) {
                stop = TalnolorJson.parseStop(args.getString("de.talnolor.ui.screen.JourneyDetailsFragment.EXTRA_STOP"))
            }
            refreshAllowed = args.getBoolean("de.talnolor.ui.screen.JourneyDetailsFragment.EXTRA_REFRESH_ALLOWED", false)
        }

        journeyViewModel = fragmentViewModelProvider(this).get(JourneyLocationViewModel::class.java)
        // The details view model is shared across the parent's scope, which must be non-null,
        // while the location view model belongs to this fragment.
        detailsViewModel = scopedViewModelProvider(requireActivity(), this, getParentViewModelScope()!!)
            .get(JourneyDetailsViewModel::class.java)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Without an animation resource the default applies and the parent gets no callbacks.
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim)
        }
        val animation = AnimationUtils.loadAnimation(activity, nextAnim)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            // After the transition a JourneyDetailsScreen parent hears first that content changed,
            // then that the animation finished.
            override fun onAnimationEnd(animation: Animation) {
                val parent = parentFragment
                if (parent is JourneyDetailsScreen) {
                    parent.childCallback.onContentChanged()
                    parent.childCallback.onAnimationFinished()
                }
            }
        })
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(animation)

        return animationSet
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.haf_screen_journey_details_container, container, false) as ViewGroup
        recyclerView = rootView.findViewById(R.id.rv_journey_details)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)

        refreshLayout = rootView.findViewById(R.id.swipe_refresh)
        refreshLayout?.let {
            it.setOnRefreshListener(SwipeRefreshHandler(this))
            SwipeRefreshLayoutUtils.setSwipeRefreshColors(it)
            it.isEnabled = MainConfig.instance.isPullToRefreshEnabled() && refreshAllowed
        }

        // Looked up from the top of the view hierarchy, not from this fragment's layout.
        directionView = rootView.rootView.findViewById(R.id.journey_details_head)

        pushTextView = rootView.findViewById<View>(R.id.text_journey_set_push)
        pushTextView?.let {
            // The journey is read only after the push config and isDataReady checks pass, so a
            // null journey keeps the text hidden.
            updatePushVisibility(it)
        }

        headerView = rootView.findViewById(R.id.connection_overview_summary_header)

        // Runs after the recycler view is set up, since it may attach the adapter and needs
        // pushTextView for its click listener.
        setupAdapter()

        detailsViewModel.requestError.observe(viewLifecycleOwner, RequestErrorObserver(this))
        detailsViewModel.messageEvent.observeEvent(viewLifecycleOwner, observer = FragmentEventHandler(2, this))
        detailsViewModel.refreshFinished.observe(viewLifecycleOwner, FragmentObserver(3, this))

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter field outlives the view; setupAdapter reuses the same instance for the next
        // recycler view.
        recyclerView.adapter = null
    }

    override fun onPause() {
        // The realtime timer runs only between onResume and onPause; the adapter exists because
        // onCreateView always calls setupAdapter.
        adapter!!.realtimeUpdater.unsetTimer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        refreshContent()
        adapter!!.realtimeUpdater.setTimer()
    }

    val isDataReady: Boolean
        get() = !refreshInProgress && stopSequence != null

    /**
     * Scrolls to the first adapter item whose journey location equals the stop's location; every
     * item must be a RealtimeLineLabelBuilder. If items exist but no child view is laid out yet,
     * it waits for one global layout and tries again. The position adds the adapter's offset for
     * type 6, e.g. offset 2 and index 3 scroll to 5.
     */
    fun scrollToStop() {
        // search for stop position
        var idx = -1
        if (stop != null) {
            for (i in 0 until adapter!!.items.size) {
                if ((adapter!!.items[i] as RealtimeLineLabelBuilder).journey.location == stop!!.location) {
                    idx = i
                    break
                }
            }
        }
        if (idx < 0) {
            // no stop applied or stop not found
            return
        }
        // if we want to scroll and no child view has been created yet
        if (adapter!!.items.size > 0 && recyclerView.childCount == 0) {
            rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so the retry runs once per deferral.
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    scrollToStop()
                }
            })
            return
        }
        recyclerView.scrollToPosition(adapter!!.getPositionOffset(6) + idx)
    }

    /**
     * Push shows only when push flag 4 is set, journey push mode 2 or 1 is enabled, data is ready
     * and the journey is subscribable; the short-circuit keeps journey!! from being reached
     * without data.
     */
    fun updatePushVisibility(pushView: View) {
        var isEnabled = false
        MainConfig.instance.let {
            if (it.isPushFlagSet(4)) {
                isEnabled =
                    it.isJourneyPushEnabled(2) || it.isJourneyPushEnabled(
                        1
                    )
            }
        }
        val isPushAvailable = isEnabled && isDataReady && journey!!.isSubscribable
        pushView.visibility = if (isPushAvailable) View.VISIBLE else View.GONE
    }

    fun loadJourney(startIndex: Int) {
        val currentJourney = journey
        // A negative start index passes null as the start.
        journeyViewModel.setCurrentJourney(currentJourney, 0, if (startIndex < 0) null else startIndex)
        val journeyLocationFragment = ExternalContent()
        // With a start index the boarding choice subscribes at once, with a view model from this
        // fragment's scope; otherwise it is shown, and only the scope name travels in its arguments.
        if (startIndex >= 0) {
            val activity = requireActivity()
            val navigation = TalnolorNavigationProvider.getNavigator(this)
            // Uses this fragment's identityKey as the scope for the boarding choice's view model.
            journeyLocationFragment.mViewModelScope = identityKey
            journeyLocationFragment.mViewModel = scopedViewModelProvider(
                activity,
                journeyLocationFragment,
                journeyLocationFragment.mViewModelScope
            ).get(JourneyLocationViewModel::class.java)
            journeyLocationFragment.subscribe(activity, navigation)
        } else {
            val bundle = Bundle()
            bundle.putString("ScopedViewModels.scopeName", identityKey)
            journeyLocationFragment.arguments = bundle

            TalnolorNavigationProvider.getNavigator(this).showScreen(journeyLocationFragment, 7)
        }
    }

    /**
     * Creates the adapter once and later only swaps its message providers; without a journey it
     * returns before attaching the adapter or listeners, so those attach only on a call made with
     * a journey.
     */
    fun setupAdapter() {
        if (adapter == null) {
            adapter = JourneyDetailsAdapter(activity, departureStops, arrivalStops)
        } else {
            adapter!!.setDepartureMessageProvider(departureStops)
            adapter!!.setArrivalMessageProvider(arrivalStops)
        }
        if (journey == null) {
            return
        }
        adapter!!.lineResourceProvider = StyledLineResourceProvider.forDetails(requireContext(), journey)
        if (stopSequence != null) {
            // Needs the view lifecycle owner, so this runs only while the view exists.
            adapter!!.setStops(stopSequence, viewLifecycleOwner)
        }
        recyclerView.adapter = adapter
        if (adapter != null) {
            adapter!!.loadClickListener = LoadDefaultClickListener()
            adapter!!.refreshClickListener = RefreshClickListener()
            adapter!!.stopClickListener = stopClickListener
            adapter!!.menuInfoCenter = JourneyMenuInfoCenter(this)
        }
        if (pushTextView != null) {
            // A click on the push text opens the boarding choice like the load button.
            pushTextView!!.setOnClickListener(LoadDefaultClickListener())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshContent() {
        updateViewState()
        if (!isVisible) {
            // we don't need to update the views, if the fragment is not visible.
            return
        }
        if (journey != null) {
            headerView?.setData(stopSequence)
            if (adapter != null) {
                adapter!!.noteText = StringUtils.getNoteText(requireContext())
            }
        }
        if (adapter != null) {
            // Message rows show only for a journey with stops and a provider with items, e.g. 0
            // arrival items hide arrival messages.
            adapter!!.showDepartureMessages = journey != null && journey!!.allStops != null && departureStops!!.itemCount > 0
            adapter!!.showArrivalMessages = journey != null && journey!!.allStops != null && arrivalStops!!.itemCount > 0
        }
        // Scrolling to the stop is on unless the config turns it off.
        if (MainConfig.instance.getBoolean("JOURNEY_DETAILS_SCROLL_TO_STOP", true)) {
            scrollToStop()
        }
        adapter!!.notifyDataSetChanged()
    }

    // set visibility and state of views
    @SuppressLint("NotifyDataSetChanged")
    fun updateViewState() {
        // Refresh progress goes to the swipe layout when swipe refresh is allowed, otherwise to
        // the adapter.
        if (MainConfig.instance.isPullToRefreshEnabled() && refreshAllowed) {
            refreshLayout?.let { layout ->
                layout.post { layout.isRefreshing = refreshInProgress }
            }
        } else {
            if (adapter != null) {
                adapter!!.refreshing = refreshInProgress
            }
        }
        directionView?.setMessageAdapter(messageAdapter)

        if (adapter != null) {
            // The loading row shows only when no refresh is running and no stops exist yet.
            adapter!!.showLoading = !refreshInProgress && stopSequence == null
            // Created on first need and reused by later calls.
            if (quickActionConfig == null) {
                quickActionConfig = QuickActionConfig()
            }

            adapter!!.quickActionProvider = quickActionConfig
            adapter!!.dataReady = isDataReady
        }
        if (pushTextView != null) {
            updatePushVisibility(pushTextView!!)
        }
        val parent = parentFragment
        if (parent is JourneyDetailsScreen) {
            parent.childCallback.onContentChanged()
        }
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The map button shows when maps are used and the map command flag is off; the push button
     * follows the same rule as updatePushVisibility.
     */
    inner class QuickActionConfig : QuickactionView.ButtonVisibility() {
        val config: MainConfig = MainConfig.instance
        override fun isMapVisible(): Boolean {
            return config.getBoolean(
                "USE_MAPS",
                true
            ) && !config.getBoolean("JOURNEY_DETAILS_MAP_COMMAND", true)
        }

        override fun isPushVisible(): Boolean {
            var doDelayPush = false
            if (config.isPushFlagSet(4)) {
                doDelayPush = (config.isJourneyPushEnabled(2)
                        || config.isJourneyPushEnabled(1))
            }
            return (doDelayPush && isDataReady && journey!!.isSubscribable)
        }
    }

    inner class LoadDefaultClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            loadJourney(-1)
        }
    }

    /**
     * Refresh requests go through a JourneyDetailsScreen parent; under any other parent the click
     * does nothing.
     */
    inner class RefreshClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val parent = parentFragment
            if (parent is JourneyDetailsScreen) {
                parent.childCallback.requestRefresh()
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
