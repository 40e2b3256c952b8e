/*
 * Shows one connection as swipeable pages in a ViewPager and shows a tooltip for whichever page is
 * at rest. onViewCreated wires the pager, adapter, tab indicator and page listener, then starts
 * two coroutines tied to the STARTED state. One collects the connection for the index argument,
 * replacing the adapter's list and the header text. The other calls refresh on every item once a
 * minute. PageChangeListener records the selected page and shows that page's tooltip when
 * scrolling goes idle; onResume triggers it directly for the current page. NavigationListener
 * handles the adapter's callbacks: alternatives, route trimming and previous/next paging.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.app.dataflow.ScopedViewModelHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KidsAppNavigateScreen : BaseScreenFragment() {

    companion object {
        /**
         * Read once, when the companion is first initialized, and false if the key is absent.
         */
        private val kidsAppMapEnabled = MainConfig.instance.getBoolean("KIDSAPP_MAP_ENABLED", false)
    }

    private var headerText: TextView? = null

    private var pager: ViewPager? = null
    private var adapter: ConnectionPagerAdapter? = null

    /**
     * The store comes from ScopedViewModelHost under the "kids" key rather than from this
     * fragment, and the activity's default factory creates the instance.
     */
    private val viewModel: DialRequestViewModel by createViewModelLazy(
        DialRequestViewModel::class,
        { ScopedViewModelHost.getViewModelStore(requireActivity(), this, "kids") },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    /**
     * Single instances, so the listener registered on the pager is the one onResume drives and its
     * recorded position carries over.
     */
    private val pageChangeListener = PageChangeListener()
    private val navigationListener = NavigationListener()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        showTitle = true
        title = getString(R.string.haf_kids_navigate_screen_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.haf_screen_kids_app_navigate, container, false)

    override fun onResume() {
        super.onResume()

        val rootView = requireView()

        // wait for the layout before updating the tooltip of the current page
        if (!rootView.isLaidOut || rootView.isLayoutRequested) {
            rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed before doing anything else, so the work runs on the first layout
                    // only.
                    v.removeOnLayoutChangeListener(this)
                    // Forcing an idle state shows the tooltip of the current page without a swipe;
                    // for example, returning to page 2 shows page 2's tooltip.
                    pager?.currentItem?.let { index ->
                        pageChangeListener.apply {
                            currentPosition = index
                            onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE)
                        }
                    }
                }
            })
        } else {
            pager?.currentItem?.let { index ->
                pageChangeListener.apply {
                    currentPosition = index
                    onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = requireArguments()
        // Falls back to 0 when the argument is missing.
        val connectionIndex = arguments.getInt("ARG_CONNECTION_INDEX")

        headerText = view.findViewById(R.id.kidsapp_navigate_text_tmt_header)

        val pager = view.findViewById<ViewPager>(R.id.navigation_swipe)
        val pagerAdapter = ConnectionPagerAdapter(viewLifecycleOwner).apply { listener = navigationListener }
        pager.adapter = pagerAdapter
        adapter = pagerAdapter

        // A safe call, so a layout without the indicator simply skips tab setup.
        view.findViewById<TabLayout>(R.id.navigation_page_indicator)?.setupWithViewPager(pager)
        pager.addOnPageChangeListener(pageChangeListener)
        this.pager = pager

        // Fetched once, so every restart of the STARTED block collects the same flow.
        val connectionFlow = viewModel.getConnectionState(connectionIndex)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels work on an older value as soon as a newer one arrives.
                connectionFlow.collectLatest { dialData ->
                    adapter?.let { adapter ->
                        adapter.data = TimelineItemBuilder(requireContext(), dialData.connection).viewModelsForConnection
                        // The whole list is replaced, so the full data set is reported as changed.
                        adapter.notifyDataSetChanged()
                    }
                    headerText?.text = resources.getString(R.string.haf_kids_navigate_header_prefix, dialData.connection.departureStop.location.name)

                    if (kidsAppMapEnabled) {
                        // Called on each emission; the lambda captures that emission's connection.
                        addSimpleMenuAction(R.string.haf_action_kids_mobility_map, R.drawable.haf_action_mobility_map, 0) {
                            val navigator = provideTalnolorViewNavigation()
                            RouteMapLauncher.openConnectionOnMap(navigator, this@KidsAppNavigateScreen, dialData.connection)
                        }
                    }
                }
            }
        }

        // refresh the view models every minute while the view is started
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels this loop when the view drops below STARTED and
                // restarts it later, so the first pass after a restart refreshes at once.
                launch {
                    while (true) {
                        // Refreshing runs off the main thread; data is read from the adapter on
                        // the main thread at the start of each pass, so a list replaced by the
                        // collector is picked up on the next pass.
                        val items = adapter?.data
                        withContext(Dispatchers.IO) {
                            items?.let { items ->
                                val size = items.size
                                // Iterates by index up to the size taken at the start of the pass.
                                for (i in 0 until size) {
                                    items[i].refresh()
                                }
                            }
                        }
                        // 60,000 ms is one minute between passes.
                        delay(60_000L /* ms */)
                    }
                }
            }
        }
    }

    private inner class NavigationListener : ConnectionPagerAdapter.ConnectionPagerListener {
        override fun onShowAlternatives(item: ConnectionViewModel) {
            // Without journeys, no dialog opens.
            val alternatives = item.journeys ?: return

            val inflater = LayoutInflater.from(context)
            // Inflated without a parent; the layout's root must be a RecyclerView or the cast
            // throws.
            val view = inflater.inflate(R.layout.haf_dialog_alternative_journeys, null, false) as RecyclerView
            view.adapter = JourneyListAdapter(alternatives)

            AlertDialog.Builder(requireContext())
                .setTitle(R.string.haf_kids_navigate_dialog_title_alternatives)
                .setView(view)
                .setPositiveButton(R.string.haf_ok, null)
                .show()
        }

        override fun onTrimRoute() {
            provideTalnolorViewNavigation().trimRouteToBottom()
        }

        override fun onPrevious() {
            pager?.let { pager ->
                val currentItem = pager.currentItem
                // On the first page nothing happens.
                if (currentItem > 0) {
                    pager.currentItem = currentItem - 1
                }
            }
        }

        override fun onNext() {
            pager?.let { pager ->
                val itemCount = pager.adapter?.count ?: return
                val currentItem = pager.currentItem
                if (currentItem < itemCount - 1) {
                    pager.currentItem = currentItem + 1
                }
            }
        }
    }

    inner class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {

        /**
         * -1 means no page has been selected yet; tooltips are skipped while it is negative.
         */
        var currentPosition = -1

        /**
         * Holds the most recent state passed in, before the lock is taken.
         */
        var scrollState = -1

        override fun onPageScrollStateChanged(state: Int) {
            scrollState = state
            synchronized(this) {
                val tooltipManager = tooltipBuilder
                if (tooltipManager != null && currentPosition >= 0 && scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    // The key must contain "@": the part before it is the tooltip id, and the
                    // whole key is passed as the request id; for example, "a@b" gives id "a".
                    val requestId = adapter!!.getItem(currentPosition).tooltipKey
                    if (requestId != null) {
                        val tooltipId = requestId.substring(0, requestId.indexOf("@"))
                        // replace a tooltip that is already shown
                        if (tooltipManager.currentTooltip != null) {
                            // Clearing the current tooltip and the pending queue leaves only this
                            // page's tooltip to show.
                            tooltipManager.hideCurrent()
                            tooltipManager.pending.clear()
                        }
                        tooltipManager.addTooltip(tooltipId, 2, null, 0, requestId, 0, null)
                        tooltipManager.showNext()
                    } else {
                        // A page without a key hides any tooltip still visible from another page.
                        tooltipManager.hideCurrent()
                    }
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // Only records the position; the tooltip waits for the idle scroll state that ends the
            // swipe.
            currentPosition = position
        }

    }

}
