/*
 * Merges push subscription events from the push repository's DAO with RSS feed events into one
 * list, the RSS part only when RSS_IN_PUSH_HISTORY is set. mergedItems observes both sources and
 * rebuilds the whole list through refreshHistory whenever either changes. Each RSS event is paired
 * with the newest feed item published before it, and isEmpty follows the posted list.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import de.talnolor.android.R
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.Timestamp
import de.talnolor.data.push.PushRepository
import de.talnolor.data.rss.RssItem
import de.talnolor.utils.toDrawable
import de.talnolor.utils.toScaledBitmap
import de.talnolor.utils.StringUtils
import de.talnolor.utils.extension.DateFormatType
import org.json.JSONException
import java.util.Vector

class PushHistoryViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Holds the matched feed item, possibly null, for each RSS entry in build order; cleared and
     * refilled on each refresh that has RSS data.
     */
    private val rssItems = Vector<RssItem?>()
    /**
     * Until the first emission pushEvents.value is null, and refreshHistory then adds no push
     * entries.
     */
    private val pushEvents: LiveData<List<AboEventsBase>> =
        PushRepository.instance.dao.observeAboEvents().asLiveData()
    /**
     * Declared above mergedItems so its null initializer runs first; the mergedItems block then
     * sets it, and reversing the order would reset it to null.
     */
    private var rssViewModel: RssFeedViewModel? = null

    /**
     * Each change of either source runs refreshHistory, which posts a freshly built list rather
     * than patching the old one.
     */
    val mergedItems: MappedLiveData<List<PushListItem<*>>> = MappedLiveData<List<PushListItem<*>>>().apply {
        addSource(pushEvents) { refreshHistory() }
        // RSS entries join the history only when RSS_IN_PUSH_HISTORY is set; otherwise
        // rssViewModel stays null and the RSS block in refreshHistory is skipped.
        if (MainConfig.instance.getBoolean("RSS_IN_PUSH_HISTORY", false)) {
            RssFeedViewModel(getApplication()).let { rssFeedViewModel ->
                addSource(rssFeedViewModel.rssFeedsLiveData) { refreshHistory() }
                rssViewModel = rssFeedViewModel
            }
        }
    }

    val isEmpty = mergedItems.mapLiveData { items -> items.isEmpty() }

    fun refreshHistory() {
        val aboItems = mutableListOf<PushListItem<*>>()
        pushEvents.value?.let { pushAboEvents ->
            val aboEventItems = mutableListOf<PushListItem<*>>()
            for (pushAboEvent in pushAboEvents) {
                for (aboEvent in pushAboEvent.events) {
                    // The label joins the nice date and the nice time of the received timestamp
                    // with ", ".
                    val eventDate = StringUtils.getNiceDate(
                        getApplication(),
                        aboEvent.received,
                        true,
                        DateFormatType.NORMAL
                    ).toString() + ", " + StringUtils.getNiceTime(
                        getApplication(),
                        aboEvent.received
                    )
                    // One item per event; interval subscriptions get the interval icon, all others
                    // the connection icon, and isNew() is passed as the item's new flag.
                    aboEventItems.add(
                        PushListItem(
                            getApplication(),
                            pushAboEvent,
                            eventDate,
                            aboEvent.message,
                            aboEvent.received,
                            aboEvent.isNew(),
                            ContextCompat.getDrawable(
                                getApplication(),
                                if (pushAboEvent.abo is IntervalPushAbo) R.drawable.haf_ic_push_interval else R.drawable.haf_ic_connection
                            )
                        )
                    )
                }
            }
            aboItems.addAll(aboEventItems)
        }

        rssViewModel?.rssFeedsLiveData?.value?.let { rssChannels ->
            val rssAboItems = mutableListOf<PushListItem<*>>()
            try {
                rssItems.clear()
                for (channelWithItems in rssChannels) {
                    val pushEvents = channelWithItems.events
                    val channel = channelWithItems.channelWithItems
                    val aboName = channel.channel.pushId
                    // A null event list counts as zero events, so that channel adds no entries.
                    val eventSize = pushEvents?.size ?: 0
                    // The icon is fetched, scaled to haf_rss_history_img_bounds and turned back
                    // into a drawable once per channel, then shared by all its entries; any null
                    // step leaves it null.
                    val drawable = channel.channel.getIconDrawable(
                        getApplication(),
                        R.drawable.haf_ic_rss
                    )?.let { rssIconDrawable ->
                        rssIconDrawable.toScaledBitmap(getApplication<Application>().resources.getDimension(
                                R.dimen.haf_rss_history_img_bounds
                            ).toInt()
                        )
                    }?.let { bitmap ->
                        bitmap.toDrawable(getApplication())
                    }
                    for (i in 0 until eventSize) {
                        val aboEventName = channel.channel.pushId
                        val aboEventDate = pushEvents?.get(i)?.receivedDate
                        val eventDate = StringUtils.getNiceDate(
                            getApplication(),
                            aboEventDate,
                            true,
                            DateFormatType.NORMAL
                        ).toString() + ", " + StringUtils.getNiceTime(
                            getApplication(),
                            aboEventDate
                        )

                        // Find closest (newest) rss item which was sent before received event date
                        val rssItem = findClosestItem(
                            aboEventDate!!,
                            channel.items
                        )
                        // findClosestItem keeps items published strictly before the event and
                        // picks the smallest gap: for an event at 1000 and items at 400, 900 and
                        // 1200, the gaps are 600, 100 and -200, so the item at 900 wins; with no
                        // earlier item the result is null.
                        rssItems.add(rssItem)
                        // An entry counts as new unless its matched item is visited, so a missing
                        // match also counts as new.
                        rssAboItems.add(
                            PushListItem(
                                getApplication(),
                                channel.channel,
                                eventDate,
                                pushEvents?.get(i)?.message,
                                aboEventDate,
                                rssItem?.isVisited != true,
                                drawable
                            )
                        )
                    }
                }
            } catch (e: JSONException) {
                // A JSONException stops the remaining channels, but entries built before it are
                // still added below.
                e.printStackTrace()
            }
            aboItems.addAll(rssAboItems)
        }

        // Sorting uses PushListItem's natural order.
        if (aboItems.size > 1) aboItems.sort()
        // An empty list is posted too, so isEmpty turns true when there are no events.
        mergedItems.postValue(aboItems)
    }

    /**
     * Finds an RssItem which is closest to the given Date and older than the given Date.
     *
     * @param relative RssItems must be older than this Timestamp
     * @param items A list of RssItems that the search is based on
     * @return The RssItem which is closest to the given Date and older than the given Date,
     * or null if all given items are newer
     */
    fun findClosestItem(relative: Timestamp, items: List<RssItem>): RssItem? = items
        .filter { relative.toEpochMillis() - it.publishDate > 0 }
        .minByOrNull { relative.toEpochMillis() - it.publishDate }
}
