package haf

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.MainConfig
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.Journey
import de.talnolor.data.JourneyHandle
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.PushEvent
import de.talnolor.data.RegionPushAbo
import de.talnolor.data.Timestamp
import de.talnolor.data.push.PushRepository
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssRepository
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.PushUtils
import de.talnolor.utils.concurrency.ControlledRunner
import ellazo.ChannelSubscription
import ellazo.ClientInfoChecker
import ellazo.ConfigRequest
import ellazo.ConfigStore
import ellazo.DefaultDnsImpl
import ellazo.PushChannelStorage
import ellazo.PushSyncListener
import ellazo.RequestException
import ellazo.RequestParams2
import ellazo.ResultSource
import ellazo.SubscriptionDetailsBundle
import ellazo.PushSyncDeleteUser
import ellazo.TalnolorSubscriptionRequest
import ellazo.deleteSubscriptionJob
import ellazo.isNetworkError
import ellazo.lookupLocation
import ellazo.reconstruct
import ellazo.updateEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PushSync {
    internal val context: Context

    /** The sync's own scope, a child of the one it was given: cancelling it stops only this sync's work. */
    val scope: CoroutineScope
    private val rebuiltAbos: ArrayList<PushAbo> = ArrayList()
    internal val channelsRunner = ControlledRunner<Unit>()
    internal val abosRunner = ControlledRunner<Unit>()
    internal val regionsRunner = ControlledRunner<Unit>()

    /**
     * @param coroutineScope scope in which the sync tasks are launched
     */
    @JvmOverloads
    constructor(context: Context, coroutineScope: CoroutineScope = GlobalScope) {
        this.context = context
        this.scope = CoroutineScope(coroutineScope.coroutineContext + Job(coroutineScope.coroutineContext[Job]))
    }

    /**
     * @param lifecycleOwner owner which lifecycle is observed to cancel sync task
     */
    constructor(context: Context, lifecycleOwner: LifecycleOwner) : this(
        context,
        lifecycleOwner.lifecycleScope
    )

    /**
     * sync all channels and abos
     */
    suspend fun syncAll() {
        // The channels are stored before the abos are fetched.
        updateChannels()
        withContext(Dispatchers.IO) {
            // sync abos of all channels with push api (the details of each of the user's subscriptions)
            val detailsResult: SubscriptionDetailsBundle =
                TalnolorSubscriptionRequest.getSubscriptionDetails(
                    context,
                    PushRegistrationHandler.getInstance().getUserId(context),
                    TalnolorSubscriptionRequest.getSubscriptionIds(context)
                )
            // syncAbos mutates the fetched pushAbos list in place.
            syncAbos(emptyList(), detailsResult.pushAbos, detailsResult.channelSubscriptions)
        }
    }

    /**
     * sync a single channel
     */
    private suspend fun syncChannel(channelId: String) {
        val detailsResult: SubscriptionDetailsBundle =
            TalnolorSubscriptionRequest.getSubscriptionDetails(
                context,
                PushRegistrationHandler.getInstance().getUserId(context),
                listOf(channelId)
            )
        val pushAbos: List<PushAbo> = detailsResult.pushAbos
        storeNewAbos(pushAbos, detailsResult.channelSubscriptions, channelId)
        val pushSource = detailsResult.pushSource
        if (pushSource != null) {
            // With an empty abo list, no event gets its received time as timestamp.
            updateEvents(emptyList<PushAbo>(), pushSource)
        }
        // The RSS channels are refreshed only when this channel is stored locally.
        if (RssRepository.instance.dao.getChannelByIdFlow(channelId) != null) {
            RssRepository.instance.refreshRss(context)
        }
    }

    /**
     * fetch missing location data for fetched abos.
     * this rebuild abos which contain location ids
     */
    private suspend fun syncAbos(
        channelIds: List<String>,
        pushAbos: MutableList<PushAbo>,
        rssAbos: List<ChannelSubscription>
    ) {
        withContext(Dispatchers.IO) {
            PushRepository.instance.dao.deleteAbosByChannelIds(channelIds)
        }

        // drop abos whose push mode is not enabled
        val itr = pushAbos.iterator()
        while (itr.hasNext()) {
            val mode = PushUtils.getModeForAbo(itr.next())
            if (!MainConfig.instance.isPushFlagSet(mode)) {
                itr.remove()
            }
        }
        // Abos are saved here before connection reconstruction, so an abo dropped below for a
        // failed reconstruction is still passed to saveAbos, but not to updateAbos.
        storeNewAbos(pushAbos, rssAbos)

        // fetch full connection data if connection push is present
        if (MainConfig.instance.isPushFlagSet(1)) {
            val i = pushAbos.iterator()
            while (i.hasNext()) {
                val abo = i.next()
                if (abo is ConnectionPushAbo) {
                    try {
                        val conn = reconstruct(
                            context,
                            abo.reqParams
                        )
                        abo.connection = conn
                        val params = RequestParams2(
                            conn.departureStop.location,
                            conn.arrivalStop.location,
                            conn.timestamp.withTime(conn.departureStop.departureTime)
                        )
                        // The request params are replaced by ones built from the reconstructed
                        // connection, and "baim" is the only option carried over.
                        val baim = abo.reqParams.getOption<Any?>("baim")
                        if (baim != null) params.setOption("baim", baim)
                        abo.reqParams = params
                    } catch (e: Exception) {
                        i.remove()
                    }
                }
            }
        }

        // rebuild the abos of each type
        rebuildIntervalAbos(pushAbos)
        rebuildJourneyAbos(pushAbos)
        rebuildRegionAbos(pushAbos)
        withContext(Dispatchers.IO) {
            PushRepository.instance.saveAll(pushAbos)
        }
        // This works on every interval abo this instance has added to rebuiltAbos, not only those
        // from this call.
        prolongIntervallAbos()
    }

    /**
     * sync rss push ids with fetched channels and abos
     */
    internal suspend fun syncRssChannels(pushIds: List<String?>, remoteAbos: List<ChannelSubscription>) {
        // dont mess with channels if not enabled
        if (!MainConfig.instance.isPushFlagSet(16)) {
            return
        }
        val repo: RssRepository = RssRepository.instance
        val storedChannels: List<RssChannel> = repo.dao.getAllChannels()


        // unset push id's that are no longer valid
        for (channel in storedChannels) {
            val id = channel.component1()
            val pushId = channel.component11()
            // Channels with an empty push id are left untouched.
            if (!TextUtils.isEmpty(pushId) && !pushIds.contains(pushId)) {
                // Stale ids are cleared before new ids are assigned, so a channel still present in
                // the remote list gets its id set again below.
                repo.updatePushId(id, "")
            }
        }


        // assign fetched push id's to stored channels
        for (remote in remoteAbos) {
            val channel: RssChannel? =
                storedChannels.firstOrNull { channel: RssChannel -> remote.channelId == channel.id }
            if (channel != null) {
                repo.updatePushId(channel.id, remote.subscriptionId)
            }
        }
    }

    /**
     * save fetched abos in repository; with [fetchedId], only that subscription was fetched
     */
    private suspend fun storeNewAbos(newAbos: List<PushAbo>, rssAbos: List<ChannelSubscription>, fetchedId: String? = null) {
        withContext(Dispatchers.IO) {
            PushRepository.instance.saveAll(newAbos)
            // syncRssChannels clears every stored push id missing from this list. Without
            // fetchedId the abos passed here are the complete set of RSS subscriptions; with it,
            // the push ids of the other stored subscriptions are kept.
            val keptIds = if (fetchedId == null) emptyList() else RssRepository.instance.dao.getAllChannels()
                .map { it.pushId }
                .filter { it != fetchedId }
            syncRssChannels(keptIds + rssAbos.map { it.subscriptionId }, rssAbos)
        }
    }

    /**
     * prolong intervall abos which might running out of valid time
     */
    suspend fun prolongIntervallAbos() {
        for (abo in rebuiltAbos) {
            val endDate = abo.endDate
            // Only abos with repetition set and an end date fewer than 100 days after today are
            // resubscribed.
            if (endDate == null
                || !abo.isRepetitionSet
                || (endDate.daysSince1980() - Timestamp().daysSince1980() >= 100)
            ) {
                continue
            }
            try {
                TalnolorSubscriptionRequest.subscribe(context, abo)
            } catch (e: Exception) {
                // A failed resubscription is only printed, and the loop moves on to the next abo.
                e.printStackTrace()
            }
        }
    }

    /**
     * generate defaults for interval abos.
     * this results in a rebuild abo with have online stops set.
     */
    private suspend fun rebuildIntervalAbos(newAbos: MutableList<PushAbo>) {
        if (!MainConfig.instance.isPushFlagSet(2)) {
            return
        }
        val i = newAbos.iterator()
        while (i.hasNext()) {
            val abo = i.next()
            if (abo is IntervalPushAbo) {
                val (requestParams) = abo
                try {
                    requestParams.start = lookupLocation(
                        requestParams.start,
                        context
                    ).getOrThrow()
                    requestParams.target = lookupLocation(
                        requestParams.target,
                        context
                    ).getOrThrow()
                    // Via slots run from 0 to maxViaCount - 1, and empty slots are skipped.
                    for (j in 0..<requestParams.maxViaCount) {
                        val via = requestParams.getVia(j)
                        if (via == null) continue
                        requestParams.setVia(j, lookupLocation(via, context).getOrThrow())
                    }
                    // Only abos whose locations all resolved are added, so later prolonging never
                    // sees a half-resolved abo.
                    rebuiltAbos.add(abo)
                } catch (e: RequestException) {
                    i.remove()
                } catch (e: InterruptedException) {
                    i.remove()
                }
            }
        }
    }

    /**
     * generate defaults for journey abos.
     * this results in a rebuild abo with have a journey set.
     */
    private suspend fun rebuildJourneyAbos(newAbos: MutableList<PushAbo>) {
        if (!MainConfig.instance.isPushFlagSet(4)) {
            return
        }

        // fetch journeys from server
        val handles = ArrayList<JourneyHandle>()
        for (abo in newAbos) {
            if (abo is JourneyPushAbo) {
                handles.add(JourneyHandle(JourneyHandle.Source.HCI, abo.journeyId))
            }
        }
        val fetchedJourneys = DefaultDnsImpl.fetchJourneys(context, handles) as List<Journey>


        /* extract and join journeys with abos */
        val i = newAbos.iterator()
        while (i.hasNext()) {
            val abo = i.next()

            // skip non journey abo's
            if (abo !is JourneyPushAbo) {
                continue
            }
            val jAbo = abo
            val handle = jAbo.journeyId
            val journey = fetchedJourneys.firstOrNull { journey: Journey ->
                journey.handle?.data == handle
            }


            // A journey abo without a matching fetched journey is removed.
            if (journey == null) {
                i.remove()
                continue
            }
            try {
                // update abos departure and arrival locations
                jAbo.journeyDepartureLocation = (
                    jAbo.journeyDepartureLocation?.let {
                        lookupLocation(it, context).getOrThrow()
                    }
                )
                jAbo.journeyArrivalLocation = (
                    jAbo.journeyArrivalLocation?.let {
                        lookupLocation(it, context).getOrThrow()
                    }
                )

                // link journey with abo
                jAbo.journey = journey
            } catch (e: RequestException) {
                i.remove()
            } catch (e: InterruptedException) {
                i.remove()
            }
        }
    }

    /**
     * generate defaults for region abos.
     * this results in a rebuild abo with have a region name set.
     */
    private suspend fun rebuildRegionAbos(newAbos: MutableList<PushAbo>) {
        if (!MainConfig.instance.isPushFlagSet(8)) {
            return
        }

        val request = ConfigRequest()
        request.cached = true
        ConfigStore.loadRegions(context, request)
        val i = newAbos.iterator()
        while (i.hasNext()) {
            val abo = i.next()
            if (abo !is RegionPushAbo) continue
            val regionName = ClientInfoChecker.instance.regionNames[abo.regionId]
            if (regionName != null) {
                abo.regionName = regionName
            } else {
                // A region abo whose id has no known region name is removed.
                i.remove()
            }
        }
    }

    /**
     * sync channels with push api
     */
    suspend fun updateChannels() {
        val channels = TalnolorSubscriptionRequest.getChannels(context)
        PushChannelStorage.replaceChannels(context, channels)
    }



    /**
     * extracts and store events contained in abos
     *
     * @param source may be null if abos have no events
     */
    suspend fun updateEvents(abos: List<PushAbo>, source: ResultSource?) {
        // With a null source there are no events to store.
        if (source == null) return
        val events = ArrayList<PushEvent>()
        withContext(Dispatchers.IO) {
            // the source's events of the stored abos, received times set for those in [abos]
            PushRepository.instance.updateEvents(source, abos, events)
        }

        // store events (the repository reads its channels with blocking queries)
        withContext(Dispatchers.IO) {
            RssRepository.instance.storeEvents(source)
        }
    }

    fun refresh(callback: PushSyncListener, force: Boolean) {
        // When push is not enabled, the callback still fires, so listeners are never left waiting.
        if (!MainConfig.instance.isPushFlagSet(Int.MAX_VALUE)) {
            callback.onSuccess()
            return
        }
        scope.launch(Dispatchers.Main) {
            try {
                // A forced refresh cancels a running sync and starts a new one, and otherwise the
                // caller joins the sync already running.
                if (force) {
                    abosRunner.cancelPreviousThenRun { syncAll() }
                } else {
                    abosRunner.joinPreviousOrRun { syncAll() }
                }
                // This runs on the main thread after the sync completes, and it is skipped if the
                // scope is cancelled first.
                callback.onSuccess()
            } catch (e: Exception) {
                // Network and server errors reach the listener; other exceptions propagate.
                if (e.isNetworkError) {
                    callback.onError(ErrorMessageFormatter.formatErrorForOutput(context, e))
                } else throw e
            }
        }
    }

    fun refreshAsync(id: String, callback: PushSyncListener) {
        scope.launch(Dispatchers.Main) {
            try {
                channelsRunner.joinPreviousOrRun { syncChannel(id) }
                callback.onSuccess()
            } catch (e: Exception) {
                if (e.isNetworkError) {
                    callback.onError(ErrorMessageFormatter.formatErrorForOutput(context, e))
                } else throw e
            }
        }
    }

    /** Deletes the push user with its subscriptions on the server and all push data kept here. */
    suspend fun deleteUser(listener: PushSyncListener) = PushSyncDeleteUser(this, listener)()

    /** Deletes the subscription [aboId] on the server, then here; [listener] hears the outcome. */
    fun removeAbo(aboId: String, listener: PushSyncListener) {
        scope.launch(Dispatchers.Main) { deleteSubscriptionJob(listener, aboId) }
    }
}
