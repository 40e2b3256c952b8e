/*
 * A fragment that lists news feed channels from NewsFeedViewModel. onCreateView starts a load, and
 * it can also add a refresh menu action and a pull-to-refresh listener that call the same load. It
 * then wires the list adapter and the loading and empty views to the view model's live data under
 * the view lifecycle. When a permission result comes back, it subscribes or unsubscribes the
 * channel currently selected in the view model. If notification permission was not granted, it
 * shows a snackbar instead.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.data.rss.RssChannel
import de.talnolor.tracking.Webbug
import de.talnolor.utils.PermissionUtils
import de.talnolor.utils.showToast
import de.talnolor.utils.livedata.bindVisibleOrGone
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import kotlinx.coroutines.launch

class NewsFeedListScreen : BaseMenuFragment() {
    internal val viewModel: NewsFeedViewModel by viewModels()

    private var rootView: View? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var loadingIndicator: View? = null
    private var emptyView: View? = null
    private var newsList: RecyclerView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setTitle(R.string.haf_nav_title_news)
        defaultMenuActionsEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (MainConfig.instance.isButtonRefreshEnabled) {
            // The refresh menu action appears only when the config enables it and calls the same
            // load as the initial request below.
            addMenuAction(RefreshMenuAction(0) { viewModel.load(requireContext()) })
        }

        // This runs on every view creation, so coming back to this screen with a new view reloads
        // the channels. The view model itself outlives the view.
        viewModel.load(requireContext())

        rootView = inflater.inflate(R.layout.haf_screen_news_feed_list, container, false)?.apply {
            swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_news)?.also { swipeRefreshLayout ->
                swipeRefreshLayout.setOnRefreshListener {
                    viewModel.load(requireContext())
                }
                SwipeRefreshLayoutUtils.setSwipeRefreshColors(swipeRefreshLayout)
                // The refresh listener is attached either way, and disabling the layout only
                // blocks the swipe gesture when the config turns pull-to-refresh off.
                swipeRefreshLayout.isEnabled = MainConfig.instance.isPullToRefreshEnabled
            }

            loadingIndicator = findViewById(R.id.news_loading_indicator)
            emptyView = findViewById(R.id.new_empty_view)

            // Unlike the optional views above, the list must exist in the layout, because !!
            // throws if it is missing.
            newsList = findViewById<RecyclerView>(R.id.news_list_view)!!.also { newList ->
                newList.addItemDecoration(TalnolorDividerDecoration(R.drawable.haf_divider, newList.context))
            }
        }

        newsList?.let { newList ->
            val adapter = NewsFeedAdapter(provideTalnolorViewNavigation(), StationLoadHandler(viewModel, this))
            newList.adapter = adapter

            // Observing with viewLifecycleOwner ties updates to the view, so a destroyed view
            // stops receiving channel lists while the fragment lives on.
            viewModel.channels.observe(viewLifecycleOwner) { channels ->
                adapter.submitList(channels)
            }
        }

        // Each indicator's visibility follows its live data flag and stops doing so with the view
        // lifecycle. A view absent from the layout is simply skipped.
        loadingIndicator?.let { it.bindVisibleOrGone(viewLifecycleOwner, viewModel.isLoading) }
        emptyView?.let { it.bindVisibleOrGone(viewLifecycleOwner, viewModel.showEmpty) }

        return rootView
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        // The selected channel is acted on only once notification permission is granted. With no
        // selection, nothing happens.
        if (PermissionUtils.hasNotificationPermission(result)) {
            val selectedChannel: RssChannel? = viewModel.selectedChannel.value
            if (selectedChannel != null) {
                lifecycleScope.launch {
                    // an empty push id means the channel is not subscribed yet
                    val subscribe = selectedChannel.pushId.isEmpty()
                    // A non-empty pushId makes this call unsubscribe rather than subscribe. A
                    // returned message, if there is one, is shown as a toast.
                    val message = subscribeToRss(requireContext(), selectedChannel, subscribe)
                    // Context is checked again after the suspending call, because the fragment may
                    // have been detached while it ran.
                    if (message != null && context != null) {
                        showToast(context, message)
                    }
                }
            }
        } else {
            PushAboViews.showNotificationPermissionSnackbar(view)
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, not only the first time it is shown.
        Webbug.trackScreen(requireActivity(), "newsfeed-overview")
    }
}
