/*
 * Builds the planner flyout: a static content view with a pick-destination button, plus an
 * expandable list that merges nearby favorites and connection history into one adapter.
 * combinedHistory collects both sources. Whenever either source emits, combineHistory rebuilds the
 * whole list from the latest values of both, and the adapter receives the result. resumeLifecycle
 * wires the sources, and onClosed unwires them. Nearby favorites are wired only when the config
 * flag is set, and each resume then also requests the last known location. Deleting a history row
 * schedules a collapse of the flyout.
 */
package de.talnolor.maps.flyout

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.TalnolorDataTypes.FlyoutType
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.viewmodels.HeaderHistoryViewModel
import de.talnolor.data.history.viewmodels.HistoryViewModel
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.utils.livedata.observeEvent
import ellazo.FragmentStackController
import ellazo.HistoryAdapter
import ellazo.HistoryDataObserver
import ellazo.HistoryNavigationListener
import androidx.lifecycle.LifecycleOwner
import ellazo.MappedLiveData
import ellazo.NearbyFavoritesLocationCallback
import ellazo.RequestParams2
import ellazo.ObservableValue
import ellazo.TakeMeThereViewModel

/**
 * Own [FlyoutProvider] for Planner History & nearby favorites functionality.
 */
@SuppressLint("InflateParams")
internal class HistoryFlyout(
    context: FragmentActivity,
    talnolorViewNavigation: FragmentStackController,
    private val onPickDestinationClicked: () -> Unit,
    internal val onTmtClick: (SmartLocationCandidate) -> Unit,
) : FlyoutProvider(context) {
    /**
     * Read once at construction. It defaults to false when the key is absent.
     */
    private val showNearbyFavorites =
        MainConfig.instance.getBoolean("MAP_PLANNER_SHOW_NEARBY_FAVORITES", false)

    /**
     * Delay, in milliseconds, used by autoCollapse.
     */
    val postDelayMillis = 3000
    val maxItems = 3

    /**
     * The view model reads the connection request history and shows the given hint text when that
     * history is empty.
     */
    private val historyListViewModel =
        TakeMeThereViewModel<RequestParams2>(TakeMeThereViewModel.Builder(History.connectionRequestHistory).apply {
            emptyText = R.string.haf_history_connections_hint
        })
    private val combinedHistory = MappedLiveData<List<HistoryViewModel>?>()
    val nearbyLocations = ObservableValue<List<HistoryViewModel>>()

    /**
     * Accessing this view also initializes recyclerView, so autoCollapse needs createView to have
     * run first. Otherwise reading the lateinit property throws.
     */
    internal val connectionHistoryView: View by lazy {
        View.inflate(context, R.layout.haf_view_connection_history, null).also {
            recyclerView = it.findViewById(R.id.history_connections_list)
            recyclerView.adapter = historyAdapter
        }
    }
    lateinit var recyclerView: RecyclerView

    internal val historyAdapter = HistoryAdapter()
        .apply {
            historyItemListener = HistoryNavigationListener(talnolorViewNavigation)
            // Notifies this flyout of the adapter's data changes.
            registerAdapterDataObserver(HistoryDataObserver(this@HistoryFlyout))
        }

    private val nearbyHeader = HeaderHistoryViewModel(R.string.haf_connection_nearby_flyout_title)
    private val historyHeader = HeaderHistoryViewModel(R.string.haf_connection_history_flyout_title)

    override fun getFlyoutType() = FlyoutType.LIST

    /** Collapses the flyout [postDelayMillis] after a history row was deleted. */
    private fun autoCollapse() {
        // currentFlyout is read when the delayed action runs, not when it is posted. If no flyout
        // is set by then, nothing happens.
        recyclerView.postDelayed({ currentFlyout?.collapse() }, postDelayMillis.toLong())
    }

    private val staticHeader: View by lazy {
        View.inflate(context, R.layout.haf_flyout_history, null).apply {
            findViewById<Button>(R.id.pick_destination).setOnClickListener {
                onPickDestinationClicked()
            }
        }
    }

    override fun getContentView(): View = staticHeader

    override fun hasContent() = true

    override fun createView(container: ViewGroup): View = connectionHistoryView

    override fun getHeaderView(): View? = null

    override fun getFragment(): Fragment? = null

    override fun resumeLifecycle(owner: LifecycleOwner) {
        super.resumeLifecycle(owner)
        // Observed with the provider itself as lifecycle owner, so adapter updates stop when the
        // provider's lifecycle ends.
        combinedHistory.observe(this, historyAdapter::updateItems)

        // remove from previous one if we've been attached
        combinedHistory.removeSource(historyListViewModel.historyItems)
        // Pairs the new history with the current nearby value, so a history change keeps the
        // nearby section in place.
        combinedHistory.addSource(historyListViewModel.historyItems) {
            combinedHistory.postValue(combineHistory(nearbyLocations.value, it))
        }
        // Old observers are removed first; otherwise each resume would add another handler and one
        // deletion would schedule several collapses.
        historyListViewModel.eventItemDeleted.removeObservers(owner)
        historyListViewModel.eventItemDeleted.observeEvent(owner) {
            autoCollapse()
        }

        if (showNearbyFavorites) {
            combinedHistory.removeSource(nearbyLocations)
            combinedHistory.addSource(nearbyLocations) {
                combinedHistory.postValue(combineHistory(it, historyListViewModel.historyItems.value))
            }
            // The callback receives this flyout. A new last-location request is made on every
            // resume while the flag is set.
            LocationServiceFactory.getLocationService(context).getLastLocation(NearbyFavoritesLocationCallback(this))
        }
    }

    /**
     * Both sources are detached so that no further updates reach the adapter while the flyout is
     * closed; a later resumeLifecycle adds them again.
     */
    override fun onClosed(animated: Boolean, fromUser: Boolean) {
        super.onClosed(animated, fromUser)
        combinedHistory.removeSource(historyListViewModel.historyItems)
        combinedHistory.removeSource(nearbyLocations)
    }

    /**
     * @param nearbyFavorites the items to show in the "nearby" section.
     * @param history the items to show in the "history" section.
     * @return both sections, each preceded by its header, a section being left out when it is empty.
     */
    fun combineHistory(
        nearbyFavorites: List<HistoryViewModel>?,
        history: List<HistoryViewModel>?,
    ): ArrayList<HistoryViewModel> = arrayListOf<HistoryViewModel>().apply {
        // Example: nearby null and history [a, b] gives [historyHeader, a, b]. If both are empty
        // or null, the result is an empty list and the adapter is cleared.
        if (!nearbyFavorites.isNullOrEmpty()) {
            add(nearbyHeader)
            addAll(nearbyFavorites)
        }
        if (!history.isNullOrEmpty()) {
            add(historyHeader)
            addAll(history)
        }
    }

}
