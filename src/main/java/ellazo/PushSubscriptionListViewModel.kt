/*
 * Backs a subscription list screen with one live data stream per subscription group. The init
 * block builds each list stream from push DAO queries or the RSS feed view model and maps every
 * list to a visibility flag through a predicate that reads MainConfig. BitOperationLiveData then
 * merges the six flags, and CombinedPredicate maps the merged value. A loading flag is posted at
 * startup and cleared when a subscription refresh succeeds or fails, or when a broadcast arrives
 * without a subscription id. update() reloads the RSS channel list off the main thread.
 */
package ellazo

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.app.MainConfig
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.push.PushRepository
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssRepository
import de.talnolor.utils.livedata.BitOperationLiveData
import haf.PushSync
import java.util.Collections
import kotlin.Lazy
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PushSubscriptionListViewModel(context: Application) : UpdatableViewModel(context) {
    private var pendingTask: Deferred<Any>? = null
    internal var subscriptionRequest: Job? = null
    /**
     * Declared before the init block, so it already exists when init reads its feeds and rssItems.
     */
    private val repository = RssFeedViewModel(getApplication())
    private val loading: MutableLiveData<Boolean>

    @JvmField
    val subscriptionsLive: LiveData<List<PushAbo>>

    @JvmField
    val notificationsLive: LiveData<List<PushAbo>>

    @JvmField
    val channelsLive: LiveData<List<PushAbo>>

    @JvmField
    val settingsLive: LiveData<List<JourneyPushAbo>>

    @JvmField
    val pendingLive: LiveData<List<RssChannel>>

    @JvmField
    val rssLive: LiveData<List<RssChannelWithItems>>

    @JvmField
    val subscriptionsFlag: MappedLiveData<Boolean>

    @JvmField
    val notificationsFlag: MappedLiveData<Boolean>

    @JvmField
    val channelsFlag: MappedLiveData<Boolean>

    @JvmField
    val settingsFlag: MappedLiveData<Boolean>

    @JvmField
    val pendingFlag: MappedLiveData<Boolean>

    @JvmField
    val rssFlag: MappedLiveData<Boolean>

    @JvmField
    val combinedFlag: MappedLiveData<Boolean>
    /**
     * Lazy, so the PushPauseManager is built only on first access to value.
     */
    private val configStore: Lazy<PushPauseManager> = lazy { PushPauseManager(getApplication()) }
    /**
     * Created on the first loadSubscription call and bound to viewModelScope, so its work is tied
     * to this view model's lifetime.
     */
    internal val subscriptionStore: Lazy<PushSync> = lazy {
        PushSync(
            getApplication(),
            viewModelScope
        )
    }

    /**
     * Runs the DAO query on Dispatchers.Default and stores an unmodifiable snapshot, so observers
     * cannot change the list they get.
     */
    override suspend fun update() {
        withContext(Dispatchers.Default) {
            repository.feedsState.value =
                Collections.unmodifiableList(
                    RssRepository.instance.dao.getAllChannels()
                )
        }
    }

    /**
     * postValue lets callbacks and receivers on any thread set the flag, and the change is
     * delivered on the main thread.
     */
    fun setLoading(isLoading: Boolean) {
        loading.postValue(isLoading)
    }

    /** Fetches the subscription [id] from the push server again; the loading state ends with it. */
    fun loadSubscription(id: String) {
        // With a null wrapped listener, the callback's only effect is clearing loading once the
        // refresh succeeds or fails.
        subscriptionStore.value.refreshAsync(id, SubscriptionCallback(null))
    }

    /**
     * Forwards each event to the optional wrapped listener before it touches loading, so that
     * listener sees success or error first.
     */
    inner class SubscriptionCallback(private val callback: PushSyncListener?) :
        PushSyncListener {
        /**
         * Loading is cleared on finish and on error; starts are just forwarded to the wrapped
         * callback.
         */
        override fun onSuccess() {
            callback?.onSuccess()
            setLoading(false)
        }

        override fun onError(errormessage: CharSequence?) {
            callback?.onError(errormessage)
            setLoading(false)
        }

        override fun onStart() {
            callback?.onStart()
        }
    }

    inner class SubscriptionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Without the extra, no refresh starts, so loading is cleared right away.
            val subscriptionId = intent.getStringExtra(PushAbo.Companion.INTENT_EXTRA_SID)
            if (subscriptionId != null) {
                viewModelScope.launch {
                    this@PushSubscriptionListViewModel.loadSubscription(subscriptionId)
                }
            } else {
                setLoading(false)
            }
        }
    }

    /**
     * Shared shape of the predicates below: a group shows only if its config switches allow it,
     * and then either empty groups are shown or the list has entries. With flag 1 set and empty
     * groups hidden, an empty list gives false and one entry gives true.
     */
    private object SubscriptionsPredicate : Function1<List<PushAbo>, Boolean> {
        override fun invoke(input: List<PushAbo>): Boolean {
            return if (!MainConfig.getInstance().isPreventTripSearchCall && MainConfig.getInstance()
                    .isPushFlagSet(1)
            ) MainConfig.getInstance()
                .isPushShowEmptyGroups || !input.isEmpty() else false
        }
    }

    private object ChannelsPredicate : Function1<List<PushAbo>, Boolean> {
        override fun invoke(input: List<PushAbo>): Boolean {
            return if (!MainConfig.getInstance().isPreventTripSearchCall && MainConfig.getInstance()
                    .isPushFlagSet(2)
            ) MainConfig.getInstance()
                .isPushShowEmptyGroups || !input.isEmpty() else false
        }
    }

    /**
     * Unlike the subscriptions predicate, this one ignores isPreventTripSearchCall and checks only
     * flag 4.
     */
    private object SettingsPredicate : Function1<List<JourneyPushAbo>, Boolean> {
        override fun invoke(input: List<JourneyPushAbo>): Boolean {
            return if (MainConfig.getInstance()
                    .isPushFlagSet(4)
            ) MainConfig.getInstance().isPushShowEmptyGroups || !input.isEmpty() else false
        }
    }

    private object PendingPredicate : Function1<List<PushAbo>, Boolean> {
        override fun invoke(input: List<PushAbo>): Boolean {
            return if (MainConfig.getInstance()
                    .isPushFlagSet(8)
            ) MainConfig.getInstance().isPushShowEmptyGroups || !input.isEmpty() else false
        }
    }

    /**
     * Checks the details reminders switch instead of a push flag bit.
     */
    private object RssPredicate : Function1<List<RssChannel>, Boolean> {
        override fun invoke(input: List<RssChannel>): Boolean {
            return if (!MainConfig.getInstance().isPreventTripSearchCall && MainConfig.getInstance()
                    .isDetailsRemindersEnabled
            ) MainConfig.getInstance().isPushShowEmptyGroups || !input.isEmpty() else false
        }
    }

    private object NotificationsPredicate : Function1<List<RssChannelWithItems>, Boolean> {
        override fun invoke(input: List<RssChannelWithItems>): Boolean {
            return if (MainConfig.getInstance()
                    .isPushFlagSet(16)
            ) MainConfig.getInstance().isPushShowEmptyGroups || !input.isEmpty() else false
        }
    }

    /**
     * If empty groups are shown, this is false whatever the merged flag is.
     */
    private object CombinedPredicate : Function1<Boolean, Boolean> {
        override fun invoke(flag: Boolean): Boolean {
            return flag && !MainConfig.getInstance().isPushShowEmptyGroups
        }
    }

    init {
        val pushRepository = PushRepository.instance
        // Assigned first in init because the last init step posts to it.
        loading = MutableLiveData()
        subscriptionsLive = pushRepository.dao.observeConnectionAbos().asLiveData()
        notificationsLive = pushRepository.dao.observeIntervalAbos().asLiveData()
        channelsLive = pushRepository.dao.observeRegionAbos().asLiveData()
        settingsLive = pushRepository.dao.observeJourneyAbos().asLiveData()
        pendingLive = repository.feeds.asLiveData()
        rssLive = repository.rssItems
        // Flags are paired with predicates as written: notifications with ChannelsPredicate (flag
        // 2), channels with PendingPredicate (flag 8), pending with RssPredicate and rss with
        // NotificationsPredicate (flag 16).
        subscriptionsFlag = subscriptionsLive.mapLiveData(SubscriptionsPredicate)
        notificationsFlag = notificationsLive.mapLiveData(ChannelsPredicate)
        channelsFlag = channelsLive.mapLiveData(PendingPredicate)
        settingsFlag = settingsLive.mapLiveData(SettingsPredicate)
        pendingFlag = pendingLive.mapLiveData(RssPredicate)
        rssFlag = rssLive.mapLiveData(NotificationsPredicate)
        combinedFlag = BitOperationLiveData(
                FlagOperator(),
                subscriptionsFlag,
                notificationsFlag,
                channelsFlag,
                settingsFlag,
                pendingFlag,
                rssFlag
            ).mapLiveData(CombinedPredicate)
        // The first loading value comes from whether push is registered according to the RSS feed
        // view model.
        loading.postValue(repository.isPushRegistered())
    }
}
