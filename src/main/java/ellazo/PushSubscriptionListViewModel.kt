package ellazo

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.app.MainConfig
import de.talnolor.data.PushAbo
import de.talnolor.data.push.PushRepository
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.utils.livedata.BitOperationLiveData
import haf.PushSync
import java.util.Collections
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PushSubscriptionListViewModel(context: Application) : UpdatableViewModel(context) {
    private var pendingTask: PendingTask2<Any>? = null
    private var subscriptionRequest: Job? = null
    private val repository = FeedListViewModel(getApplication())
    private val loading: MutableLiveData<Boolean>

    @JvmField
    val subscriptionsLive: LiveData<List<PushAbo>>

    @JvmField
    val notificationsLive: LiveData<List<PushAbo>>

    @JvmField
    val channelsLive: LiveData<List<PushAbo>>

    @JvmField
    val settingsLive: LiveData<List<Settings2>>

    @JvmField
    val pendingLive: MutableLiveData<List<Feed>>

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
    private val configStore: LazyValue<PushPauseManager> = LazyFactory.create { PushPauseManager(getApplication()) }
    internal val subscriptionStore: LazyValue<PushSync> = LazyFactory.create {
        PushSync(
            getApplication(),
            ServiceRegistry.scopeOf(
                this@PushSubscriptionListViewModel
            )
        )
    }

    /**
     * Publishes an unmodifiable snapshot of the RSS channels so observers cannot change the
     * repository list.
     */
    override suspend fun update() {
        withContext(ConstantsHolder.DEFAULT_FILTER_MODE) {
            repository.feedsState.postValue(
                Collections.unmodifiableList(
                    RssRepository.getInstance(repository.appContext).channels
                )
            )
        }
    }

    inner class SubscriptionCallback(private val callback: ProgressCallback?) :
        ProgressCallback {
        /**
         * Loading is cleared only on finish; errors and starts are just forwarded to the wrapped
         * callback.
         */
        override fun onFinish() {
            callback?.onFinish()
            setLoading(false)
        }

        override fun onError(errormessage: CharSequence) {
            callback?.onError(errormessage)
        }

        override fun onStart() {
            callback?.onStart()
        }
    }

    inner class SubscriptionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Without a subscription id there is nothing to load, so the spinner is stopped right
            // away.
            val subscriptionId = intent.getStringExtra(PushAbo.Companion.INTENT_EXTRA_SID)
            if (subscriptionId != null) {
                ServiceRegistry.scopeOf(this@PushSubscriptionListViewModel).launch {
                    this@PushSubscriptionListViewModel.loadSubscription(subscriptionId)
                }
            } else {
                setLoading(false)
            }
        }
    }

    private object SubscriptionsPredicate : Function1<List<PushAbo>, Boolean> {
        override fun invoke(input: List<PushAbo>): Boolean {
            // A group is shown only when its push flag bit is set and trip search calls are
            // allowed; when empty groups are hidden it also needs at least one entry.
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

    private object SettingsPredicate : Function1<List<Settings2>, Boolean> {
        override fun invoke(input: List<Settings2>): Boolean {
            // Unlike the subscription and channel checks, this ignores the trip search setting.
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

    private object RssPredicate : Function1<List<Feed>, Boolean> {
        override fun invoke(input: List<Feed>): Boolean {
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

    private object CombinedPredicate : Function1<Boolean, Boolean> {
        override fun invoke(flag: Boolean): Boolean {
            // Gives true only when empty groups are hidden; when they are shown this is always
            // false, whatever the flags.
            return flag && !MainConfig.getInstance().isPushShowEmptyGroups
        }
    }

    /**
     * Every flag field is assigned from live data created earlier in this block, so the assignment
     * order matters.
     */
    init {
        val pushRepository = PushRepository.instance
        loading = MutableLiveData()
        subscriptionsLive = LiveDataFactory.create(pushRepository.dao.subscriptions())
        notificationsLive = LiveDataFactory.create(pushRepository.dao.notifications())
        channelsLive = LiveDataFactory.create(pushRepository.dao.channels())
        settingsLive = LiveDataFactory.create(pushRepository.dao.settings())
        pendingLive = repository.feeds
        rssLive = repository.rssItems
        subscriptionsFlag = mapLiveData(subscriptionsLive, SubscriptionsPredicate)
        // Each flag is paired with the predicate named here, not with the one matching its field
        // name; changing a pairing changes which config bit gates which group.
        notificationsFlag = mapLiveData(notificationsLive, ChannelsPredicate)
        channelsFlag = mapLiveData(channelsLive, PendingPredicate)
        settingsFlag = mapLiveData(settingsLive, SettingsPredicate)
        pendingFlag = mapLiveData(pendingLive, RssPredicate)
        rssFlag = mapLiveData(rssLive, NotificationsPredicate)
        // The six flags are merged by FlagOperator before the combined predicate is applied.
        combinedFlag = mapLiveData(
            BitOperationLiveData(
                FlagOperator(),
                subscriptionsFlag,
                notificationsFlag,
                channelsFlag,
                settingsFlag,
                pendingFlag,
                rssFlag
            ), CombinedPredicate
        )
        // postValue delivers asynchronously, so observers see the initial registered state only
        // after a main-thread pass.
        loading.postValue(repository.isPushRegistered)
    }
}
