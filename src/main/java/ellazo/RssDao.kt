package ellazo

import androidx.lifecycle.LiveData
import de.talnolor.data.Timestamp
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssEvent
import de.talnolor.data.rss.RssItem
import kotlinx.coroutines.flow.Flow

/**
 * Access to the RSS database (channel, item and event tables); [RssChannelDao] implements it.
 */
interface RssDao {

    /** Returns the channels subscribed for push (non-empty pushId), with their items and events. */
    fun getPushChannels(): Flow<List<RssChannelWithEvents>>

    fun getPushChannelsFlow(): LiveData<List<RssChannelWithItems>>

    suspend fun getPushChannelsOnce(): List<RssChannelWithEvents>

    fun getIdByPushId(pushId: String?): String?

    fun hasPushChannels(): Boolean

    fun insertChannel(channel: RssChannel): Long

    fun updateChannelIcon(channelId: String?, data: ByteArray?)

    fun updateItemImage(itemId: String?, data: ByteArray?)

    fun hasChannels(): Flow<Boolean>

    fun getChannelFlow(channelId: String?): Flow<RssChannelWithItems?>

    fun deleteChannelsNotIn(channelIds: List<String>)

    fun deleteItemsNotInChannels(channelIds: List<String>)

    fun getChannelsWithUnreadCount(): Flow<List<RssChannelWithItems>>

    fun getAutoDisplayItemFlow(): LiveData<RssItem?>

    suspend fun getChannelByIdFlow(channelId: String?): RssChannelWithItems?

    suspend fun getChannelByPushId(pushId: String?): RssChannel?

    suspend fun getAllChannelIds(): List<String>

    suspend fun getChannelIds(): List<String>

    suspend fun getItemsForChannel(channelId: String?): List<RssItem>

    fun getEventVisitDate(eventId: String?): Timestamp?

    suspend fun existsByPushId(pushId: String?): Boolean

    suspend fun markItemReadById(itemId: String?, readDate: Long)

    suspend fun markItemRead(itemId: String?, readDate: Long)

    /** Sets the visit date of every event of the channel. */
    suspend fun markEventVisited(channelId: String?, visitDate: Long)

    suspend fun insertEvents(vararg events: RssEvent)

    fun getAllChannels(): List<RssChannel>

    fun replaceItems(vararg items: RssItem)

    fun hasUnvisitedEvents(): Boolean

    fun insertItems(vararg items: RssItem)

    /** Sets every channel's push id to "". */
    fun clearPushIds()

    /** Deletes every stored push event of the channels. */
    suspend fun clearPushChannels()

    fun replacePushId(channelId: String, pushId: String)

    /** Deletes the push events of the channel. */
    fun removePushId(channelId: String)

    /** Marks every item of the channel as read at its publish date. */
    fun clearChannelUnread(channelId: String)
}
