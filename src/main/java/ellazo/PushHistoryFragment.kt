/*
 * Shows the push history list with an empty-state text, and reloads it on push events, on pull to
 * refresh and when the screen is paused after being resumed. The activity-scoped
 * PushCenterViewModel supplies the push events and the reload. A separate PushHistoryViewModel
 * supplies the list items and the empty flag. A click on an item opens subscription details or a
 * news feed, depending on the item's type.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.data.PushAbo
import de.talnolor.data.rss.RssChannel
import de.talnolor.tracking.Webbug
import de.talnolor.utils.livedata.ScopedObserver
import de.talnolor.utils.livedata.bindVisibility
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import kotlinx.coroutines.launch

open class PushHistoryFragment : HandlerScreen() {
    /**
     * Taken from the activity, so it is shared with other screens of the same activity.
     */
    lateinit var viewModel: PushCenterViewModel
    private var resumed = false
    private lateinit var emptyView: TextView
    private lateinit var historyList: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var listViewModel: PushHistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.viewModel = ViewModelProvider(requireActivity()).get(PushCenterViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle(R.string.haf_text_push_messages)
        val v = inflater.inflate(R.layout.haf_screen_push_history, container, false)

        emptyView = v.findViewById(R.id.text_push_history_empty)
        historyList = v.findViewById(R.id.list_push_history)
        swipeRefresh = v.findViewById(R.id.swipe_refresh)
        // Pull to refresh works only when the main configuration enables it.
        swipeRefresh.isEnabled = MainConfig.instance.isPullToRefreshEnabled

        SwipeRefreshLayoutUtils.setSwipeRefreshColors(swipeRefresh)


        // create builds a new instance each time the view is created; it is not kept in a
        // ViewModelStore, so it does not survive recreation of the view.
        listViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(PushHistoryViewModel::class.java)


        // Each push event carrying true reloads the history list.
        viewModel.pushEvents.observe(this.viewLifecycleOwner, ScopedObserver<Boolean>("history") {
            if(it) listViewModel.refreshHistory()
        })

        // The empty text is bound to isEmpty, and the list to its negation, so exactly one of the
        // two is visible at a time.
        emptyView.bindVisibility(viewLifecycleOwner, listViewModel.isEmpty)
        historyList.bindVisibility(viewLifecycleOwner, listViewModel.isEmpty.mapLiveData { !it })
        val listAdapter = PushHistoryAdapter(PushItemClickHandler())
        // Each emission replaces the adapter's whole item list.
        listViewModel.mergedItems.observe(this.viewLifecycleOwner, Observer { listAdapter.setItems(it) })
        historyList.adapter = listAdapter

        // A single observer tied to the view lifecycle; the spinner stops once an event carries true.
        viewModel.pushEvents.observe(this.viewLifecycleOwner, ScopedObserver<Boolean>("refresh") {
            // Stops the refresh spinner when a push event carries true.
            if (it) swipeRefresh.isRefreshing = false
        })
        swipeRefresh.setOnRefreshListener {
            // Starts a reload; the spinner keeps turning until the event above arrives.
            viewModel.reload(requireContext())
        }
        return v
    }

    override fun onPause() {
        super.onPause()
        // Refreshes only if the screen was resumed since the last pause. The refresh runs in the
        // list view model's scope, not in the fragment's.
        if (resumed) {
            resumed = false
            val listViewModel = this.listViewModel
            listViewModel.viewModelScope.launch {
                listViewModel.refreshHistory()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "pushcenter-history")
        // Marks the screen as resumed for the refresh in onPause.
        resumed = true
    }

    inner class PushItemClickHandler : PushHistoryAdapter.ClickListener {
        /**
         * Items of any other type are ignored.
         */
        override fun onItemClick(item: Any) {
            when (item) {
                is PushAbo -> {
                    NavigationHelper(item, null).openDetails(requireActivity(), navigator)
                }
                is AboEventsBase -> {
                    // Subscription events open the details of the subscription they belong to.
                    NavigationHelper(item.abo, null).openDetails(requireActivity(), navigator)
                }
                is RssChannel -> {
                    val screenNavigator = navigator
                    val channelId: String = item.id
                    val screen = NewsFeedScreen()
                    val arguments = Bundle()
                    // The channel id is passed to the news feed screen under this argument key.
                    arguments.putString("NewsFeedScreen.EXTRA_CHANNEL_ID", channelId)
                    screen.arguments = arguments
                    screenNavigator.navigateTo(screen, 7)
                }
            }
        }
    }
}
