package ellazo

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
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssRepository
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Items of one news channel (its id is the argument [EXTRA_CHANNEL_ID]), newest first; a tapped
 * item opens its details, and the channel's items count as read once the screen is shown.
 */
class NewsFeedScreen : BaseMenuFragment() {
    internal val viewModel: NewsFeedViewModel by viewModels()

    var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var feed: RssChannelWithItems? = null

    private val channelId: String?
        get() = arguments?.getString(EXTRA_CHANNEL_ID)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setTitle(R.string.haf_nav_title_news)
        defaultMenuActionsEnabled = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (MainConfig.instance.isButtonRefreshEnabled) {
            addMenuAction(RefreshMenuAction(0) { viewModel.load(requireContext()) })
        }
        val root = inflater.inflate(R.layout.haf_screen_news_feed, container, false)
        swipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_news_feed)?.also {
            it.setOnRefreshListener(NewsFeedRefreshListener(this))
            SwipeRefreshLayoutUtils.setSwipeRefreshColors(it)
            it.isEnabled = MainConfig.instance.isPullToRefreshEnabled
        }
        val adapter = NewsAdapter(null, RssItemClickHandler(this))
        root.findViewById<RecyclerView>(R.id.news_feed_item_list).also { list ->
            list.addItemDecoration(TalnolorDividerDecoration(R.drawable.haf_divider, list.context))
            list.adapter = adapter
        }
        // The channel's items as the repository keeps them: a refresh or a read item shows at once.
        viewLifecycleOwner.lifecycleScope.launch {
            RssRepository.instance.dao.getChannelFlow(channelId).collect { channel ->
                feed = channel
                if (channel != null) title = channel.channel.name
                adapter.submitList(channel?.items)
            }
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) { markAllMessagesAsRead() }
    }

    /** Marks the channel's items and its push messages as read (in the database: off the main thread). */
    private suspend fun markAllMessagesAsRead() {
        val channel = feed ?: RssRepository.instance.dao.getChannelByIdFlow(channelId) ?: return
        RssRepository.instance.setVisited(channel.items.toTypedArray<de.talnolor.data.rss.RssItem?>())
        RssRepository.instance.setVisited(channel.channel)
    }

    companion object {
        const val DEFAULT_POSITION = 0
        const val EXTRA_CHANNEL_ID = "NewsFeedScreen.EXTRA_CHANNEL_ID"
    }
}
