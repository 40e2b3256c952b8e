package de.talnolor.data.rss

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.Timestamp
import de.talnolor.utils.getHciVersionCode
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.toByteArray
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.map.viewmodel.postEvent
import ellazo.BitmapLoader
import ellazo.ChannelIcon
import ellazo.ChannelListHandler
import ellazo.ChannelListParser
import ellazo.ConfigRequest
import ellazo.ConfigStore
import ellazo.HttpClientConfigurator
import ellazo.HttpClientSettings
import ellazo.HttpRequests
import ellazo.readObjectFromFile
import ellazo.Logger
import ellazo.ResultSource
import ellazo.RssDao
import ellazo.XmlParser
import ellazo.UrlResolver
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class RssRepository(internal val dao: RssDao) {

    private val refreshRunner = ControlledRunner<Unit>()

    internal val mutex = Mutex()

    private val mutableEvents = MutableLiveData<Event<RepoState>>()
    val events: LiveData<Event<RepoState>> = mutableEvents

    /**
     * Load all channels (from rss_channels.json or the channel list URL) and update the feeds for those channels.
     */
    suspend fun refreshAll(context: Context) {
        // Servers reporting HCI version 1.66 or later deliver channels through HCI; older ones use
        // the configured channel list URL.
        val channels = if (getHciVersionCode() >= 1.66) {
            downloadRssFeedsFromHci(context)
        } else downloadChannelList(context)
        // Null or empty means loading failed or there is nothing to show; an error event has
        // already been posted in the failing cases, so no Success event follows.
        if (channels.isNullOrEmpty()) return
        val feeds = ArrayList<RssChannelWithItems>()

        for (channel in channels) {
            val feed = update(context, channel)
            if (feed != null) feeds.add(feed)
        }

        // All feeds are stored after every download has finished, so a channel that failed is
        // simply absent rather than blocking the others.
        withContext(Dispatchers.IO) {
            for (feed in feeds) storeFeed(feed)
        }

        postEvent(mutableEvents, RepoState.RssUpdateFinished(feeds))
    }

    /**
     * Download the image of the given [icon] and convert it to a byte array.
     */

    suspend fun downloadChannelImage(
        icon: ChannelIcon?,
        context: Context
    ): ByteArray? {
        if (icon == null) return null

        val url = icon.preferredUrl ?: icon.url ?: return null

        val bitmap = BitmapLoader.loadBitmap(
            url,
            HttpRequests.CacheMode.ENABLED,
            context.getResources().getDimensionPixelSize(R.dimen.haf_rss_image_max_download_width),
            context.getResources().getDimensionPixelSize(R.dimen.haf_rss_image_max_download_height)
        ).getOrNull()

        return bitmap?.let { it.toByteArray() }
    }

    suspend fun clearPush() {
        mutex.withLock {
            dao.clearPushIds()
            dao.clearPushChannels()
        }
    }

    suspend fun downloadRssFeedsFromHci(context: Context): List<RssChannel>? {
        postEvent(mutableEvents, RepoState.Loading)

        val request = ConfigRequest()
        try {
            ConfigStore.loadNewsFeed(context, request)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // ignore, the stored channel list is used below
        }

        // The file is read only once per process, while ConfigStore.rssChannels is still null.
        if (ConfigStore.rssChannels == null) {
            // Locking on a string literal relies on literal interning, so every block using this
            // same literal shares one lock.
            synchronized("rss_channels.json") {
                val channelList = (ConfigStore.RssChannelList::class.java).readObjectFromFile(context,
                    "rss_channels.json"
                )
                ConfigStore.rssChannels = channelList?.channels
            }
        }

        val channelList = ConfigStore.rssChannels

        // An Error event is posted but the null or empty list is still returned; refreshAll then
        // returns without storing anything.
        if (channelList.isNullOrEmpty()) {
            postEvent(mutableEvents, RepoState.RssUpdateError(context.getString(R.string.haf_no_result)))
        }

        return channelList
    }

    /**
     * Download the channel list and parse it.
     */
    suspend fun downloadChannelList(context: Context): List<RssChannel>? {
        postEvent(mutableEvents, RepoState.Loading)

        val resolvedUrl = MainConfig.instance.getString("RSS_CHANNEL_LIST_URL")
            ?.let { UrlResolver.resolveUrl(context, it) }

        if (resolvedUrl.isNullOrEmpty()) {
            postEvent(
                mutableEvents,
                RepoState.RssUpdateError(context.getString(R.string.haf_error_rss_no_url))
            )
            return null
        }

        val result = try {
            HttpClient(Android, HttpClientConfigurator(HttpClientSettings.DEFAULT))
                .use { it.get(resolvedUrl).body<ByteArray>() }
        } catch (ex: Exception) {
            reportDownloadError(context, ex)
            return null
        }

        val channels = ArrayList<RssChannel>()
        // The parser is tried first; if it throws, the same bytes are read again with the
        // handler-based reader.
        try {
            ChannelListParser(channels).parse(result)
        } catch (e: Exception) {
            Logger.logException(e)
            try {
                val handler = ChannelListHandler(channels)
                val reader = XmlParser(handler)
                reader.parse(result)
                // A handler error is turned into an exception so it takes the same error path as a
                // reader failure.
                if (handler.hasError) throw Exception()
            } catch (ex: Exception) {
                // The exception from the first parser is logged here, not the one from the
                // fallback reader.
                Logger.logException(e)
                postEvent(
                    mutableEvents,
                    RepoState.RssUpdateError(context.getString(R.string.haf_error_rss_parse_error))
                )
                return null
            }
        }

        return channels
    }

    suspend fun refreshRss(context: Context) {
        // A refresh already running is joined instead of starting a second one in parallel.
        refreshRunner.joinPreviousOrRun { refreshAll(context) }
    }

    /**
     * Refresh all channels in the background, bound to the lifecycle of [lifecycleOwner] if one is given.
     */
    fun refreshAsync(context: Context, lifecycleOwner: LifecycleOwner?) {
        // Without a lifecycle owner the refresh is not cancelled when a screen goes away.
        val scope = lifecycleOwner?.lifecycleScope ?: GlobalScope // not attached to UI
        scope.launch { refreshRss(context) }
    }

    /** An unread item of a channel marked for automatic display (shown by itself after a feed update), or null. */
    fun getAutoDisplayItem(): LiveData<RssItem?> = dao.getAutoDisplayItemFlow()

    /** Downloads [item]'s image in the background and stores it with the item. */
    fun fetchImageForRssItem(context: Context, item: RssItem) {
        GlobalScope.launch(Dispatchers.IO, block = ellazo.RssItemImageFetchJob(this, item, context.applicationContext))
    }

    /**
     * Download and parse the feed for the [channel] and start downloading its image in the background.
     */
    private suspend fun update(context: Context, channel: RssChannel): RssChannelWithItems? {
        val result = try {
            val resolvedUrl = UrlResolver.resolveUrl(context, channel.url)
            val client = HttpClient(Android, HttpClientConfigurator(HttpClientSettings.DEFAULT))
            client.use { it.get(resolvedUrl).body<ByteArray>() }
        } catch (e: Exception) {
            return null
        }

        var feed: RssChannelWithItems? = null
        // The icon download runs detached in GlobalScope, so it is not cancelled with the caller
        // and does not delay parsing; a failure to parse still leaves it running.
        try {
            GlobalScope.launch(Dispatchers.IO) {
                ChannelIcon.createAndStoreChannelIcon(
                    channel,
                    downloadChannelImage(channel.icon, context),
                    context
                )
            }
            feed = RssChannelWithItems.RssChannelParser.parse(channel, result, Timestamp())
        } catch (e: Exception) {
            // a feed that cannot be parsed is reported as null
        }
        return feed
    }

    /**
     * Refresh the data in the channel with the latest data from the network.
     * If the feed was downloaded and stored data exists for the channel, the stored data is merged
     * into the downloaded feed and the result is stored.
     * @return the downloaded feed, or null if it could not be downloaded
     */
    suspend fun refreshChannel(application: Application, channel: RssChannel): RssChannelWithItems? {
        val feed = update(application, channel) ?: return null

        // Stored data is merged and written only when the channel already exists; a channel with
        // no stored data is returned without being stored.
        mutex.withLock {
            val oldEvents = dao.getChannelByIdFlow(channel.id)
            if (oldEvents != null) {
                feed.mergeWith(oldEvents)
                // Old items come first, then the downloaded ones, and all of them are written with
                // updateItems.
                val mergeList = oldEvents.items + feed.items
                val mergeResult = mergeList.toTypedArray()
                dao.replaceItems(*mergeResult)

                storeFeed(feed)
            }
        }
        return feed
    }

    internal fun storeFeed(feed: RssChannelWithItems) {
        val items = feed.items.toTypedArray()
        dao.insertChannel(feed.channel)
        dao.insertItems(*items)
    }

    suspend fun setVisited(channel: RssChannel) {
        mutex.withLock {
            dao.markEventVisited(channel.id, System.currentTimeMillis())
            dao.clearChannelUnread(channel.id)
        }
    }

    suspend fun setVisited(items: Array<RssItem?>) {
        mutex.withLock {
            for (item in items.filterNotNull()) {
                // The read date is never earlier than the publish date.
                val effectiveReadDate = max(System.currentTimeMillis(), item.publishDate)
                item.readDate = effectiveReadDate
                dao.markItemRead(item.id, effectiveReadDate)
            }

            // Channel ids are collected from the unfiltered array, so null items add null entries,
            // which are dropped below; distinct() makes each channel get one visited update.
            val channelIds = ArrayList<String?>(items.size)
            for (item in items) {
                channelIds.add(item?.channelId)
            }
            for (channelId in channelIds.filterNotNull().distinct()) {
                dao.markEventVisited(channelId, System.currentTimeMillis())
            }
        }
    }

    suspend fun storeEvents(source: ResultSource) {
        mutex.withLock {
            // Only channels whose push id matches a source in the result get events.
            val channels = dao.getAllChannels().filter { source.getKeyByName(it.pushId) != null }
            val events = channels.flatMap { channel ->
                flow(RssEventStoreCoroutine(source, channel, this@RssRepository)).toList()
            }.toTypedArray()
            dao.insertEvents(*events)
        }
    }

    suspend fun updatePushId(channelId: String, pushId: String) {
        mutex.withLock {
            dao.replacePushId(channelId, pushId)
            // An empty push id means the subscription is dropped, so the channel's push events are
            // removed after the replace.
            if (pushId.isEmpty()) dao.removePushId(channelId)
        }
    }

    private fun reportDownloadError(context: Context, e: Exception) {
        // Only HTTP response and I/O errors are reported as an Error event; any other exception is
        // rethrown to the caller.
        when (e) {
            is ResponseException, is IOException -> Logger.logException(e)
            else -> throw e
        }

        val output = ErrorMessageFormatter.formatErrorForOutput(context, e)
        postEvent(mutableEvents, RepoState.RssUpdateError(output ?: ""))
    }

    /** Stored channels, read from the database off the calling thread. */
    val storage = Storage()

    inner class Storage {
        @Volatile
        private var channels: Deferred<List<RssChannel>>? = null

        fun refresh() {
            channels = GlobalScope.async(Dispatchers.IO) { dao.getAllChannels() }
        }

        /** Returns the stored channels that the last [refresh] reads (read now when none did). */
        fun loadAll(): Deferred<List<RssChannel>> = channels ?: GlobalScope.async(Dispatchers.IO) { dao.getAllChannels() }.also { channels = it }
    }

    companion object {
        /**
         * Must be assigned before first access, otherwise an UninitializedPropertyAccessException
         * is thrown.
         */
        @Volatile
        lateinit var instance: RssRepository
    }
}
