/*
 * Holds the editable state of one push subscription as separate LiveData fields. loadAbo posts a
 * copy of the subscription and its values into these fields, the UI edits them, and buildAbo
 * writes them back into the loaded copy. Each channel has its own boolean LiveData, read from
 * PushChannelStorage at construction; anySubscribed ORs these flags and channelNames joins the
 * names of subscribed channels. Because loadAbo uses postValue, its values arrive later on the
 * main thread, so buildAbo called right after loadAbo can still see the earlier values.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.OperationSchedule
import de.talnolor.data.PushAbo
import de.talnolor.data.Timestamp
import de.talnolor.data.push.PushRepository
import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.Text
import de.talnolor.utils.showToast
import de.talnolor.utils.livedata.BitOperationLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Unit

class PushEditViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set only by loadAbo, from its editing argument.
     */
    var isEditing: Boolean = false

    /**
     * Taken from the loaded subscription when it is an AboWithRequest; otherwise reset to null.
     */
    var reqParams: RequestParams2? = null

    val aboData = PostableLiveData<PushAbo?>()
    /**
     * The same object as aboData, exposed under a second name.
     */
    val aboLiveData: PostableLiveData<PushAbo?> = aboData

    /**
     * Seven entries each, filled in init; index n matches index n of selectedWeekdays.
     */
    val weekdayCounts: ArrayList<PostableLiveData<Int?>> = ArrayList()
    val weekdaySelection: ArrayList<PostableLiveData<Boolean>> = ArrayList()

    /**
     * Rebuilt on each loadAbo; buildAbo removes every entry's flags from the subscription before
     * adding activeFlags, so flags outside these entries survive.
     */
    val monitorFlagEntries: MutableList<PushAboViews.MonitorFlagEntry> = ArrayList()

    /**
     * Holds uppercased flag names after loadAbo.
     */
    val activeFlags = PostableLiveData<List<String>>(listOf())

    val hasActiveFlags = activeFlags.mapLiveData(NotEmptyListPredicate)

    val channelSubscriptions = mutableMapOf<PushChannel, PostableLiveData<Boolean>>()
    val anySubscribed: BitOperationLiveData
    val channelNames: ChannelNamesLiveData

    val notifyLeadTime = PostableLiveData<Int?>(0)
    val notifyInitialDelay = PostableLiveData<Int?>(0)
    val noSound = PostableLiveData<Boolean>(false)

    val intervalBegin = PostableLiveData<Timestamp?>()
    val intervalBeginLive: PostableLiveData<Timestamp?> = intervalBegin
    val intervalEnd = PostableLiveData<Timestamp?>()
    val intervalEndLive: PostableLiveData<Timestamp?> = intervalEnd

    /**
     * Null for subscriptions that are not IntervalPushAbo.
     */
    val isPausedLive = aboLiveData.mapLiveData(PausedStateMapper)

    // The loaded subscription while it is an interval one, else null.
    val intervalText = aboLiveData.mapLiveData { it as? IntervalPushAbo }

    init {
        for (i in 0 until 7) {
            weekdayCounts.add(PostableLiveData<Int?>(0))
            weekdaySelection.add(PostableLiveData<Boolean>(false))
        }

        val channelList = synchronized(PushChannelStorage::class.java) {
            PushChannelStorage.queryChannels(getApplication(), "SELECT * FROM channels;") as List<PushChannel>
        }
        // Every channel starts unsubscribed; loadAbo only ever posts true to these flags.
        channelSubscriptions.putAll(channelList.associateWith { PostableLiveData(false) })
        // The sources are fixed here, so this must run after putAll; channels added later would
        // not be tracked.
        anySubscribed = BitOperationLiveData(BitOperationLiveData.OrOperation(), *channelSubscriptions.values.toTypedArray())
        // Its init registers sources from channelSubscriptions, so it must be created after
        // putAll.
        channelNames = ChannelNamesLiveData()
    }

    /**
     * Returns null when nothing is loaded; otherwise it changes the loaded object itself and
     * returns it.
     */
    fun buildAbo(): PushAbo? {
        val abo = aboLiveData.value ?: return null

        // A day whose selection is null counts as unselected.
        abo.selectedWeekdays = BooleanArray(7) { weekdaySelection[it].value ?: false }

        // Collects the id of every channel whose flag is true; distinct removes repeated ids.
        abo.subscribedChannelIds = channelSubscriptions.entries
            .filter { it.value.value == true }
            .mapTo(mutableListOf()) { it.key.id }
            .distinct()

        for (flags in monitorFlagEntries) {
            abo.removeMonitorFlags(ByteArrayTools.toString(flags.flags.toTypedArray(), ","))
        }
        // If activeFlags holds null, null is passed through as the list.
        abo.addMonitorFlags(ByteArrayTools.toString(activeFlags.value?.toTypedArray(), ","))

        // A null field leaves the subscription's existing value unchanged.
        notifyLeadTime.value?.let { abo.notifyLeadTime = it }
        notifyInitialDelay.value?.let { abo.notifyInitialDelay = it }
        noSound.value?.let { abo.noSound = it }
        if (abo is IntervalPushAbo) {
            // The interval is written only when both begin and end are set, with a limit read from
            // PUSH_MAX_INTERVALL_MINUTES (default 120) and 5 as the last argument.
            intervalBegin.value?.let { begin ->
                intervalEnd.value?.let { end ->
                    abo.setIntervalBegin(begin, MainConfig.instance.getInt("PUSH_MAX_INTERVALL_MINUTES", 120), 5)
                    abo.setIntervalEnd(end, MainConfig.instance.getInt("PUSH_MAX_INTERVALL_MINUTES", 120), 5)
                }
            }
        }

        return abo
    }

    suspend fun pauseAboToday(pause: Boolean): PushPauseManager.PauseResult {
        val currentAbo = aboData.value
        // Returns Idle without calling the manager when the state already matches; for example, a
        // paused subscription with pause true.
        if (currentAbo != null && currentAbo.isPaused == pause) return PushPauseManager.PauseResult.Idle
        // Returns Failure("no abo") when nothing is loaded or the id is null.
        val id = currentAbo?.id ?: return PushPauseManager.PauseResult.Failure(Text.FromString("no abo"))
        return PushPauseManager(getApplication()).doPause(id, pause, true)
    }

    /**
     * Pauses (or resumes) the loaded subscription for today and shows the message, or the
     * failure's text when the pause did not go through.
     */
    suspend fun setPausedToday(pause: Boolean, message: String) {
        val result = pauseAboToday(pause)
        // Any result other than Failure, including Idle, shows the given message.
        showToast(getApplication(), if (result is PushPauseManager.PauseResult.Failure) result.message.get(getApplication()) else message)
    }

    /**
     * Loads the stored subscription with this id off the main thread; an unknown id loads nothing.
     */
    fun openAboSubscription(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // An unknown id loads nothing; loadAbo posts its values, so it can be called from this
            // IO thread.
            PushRepository.instance.findAbo(id)?.let { loadAbo(it, false) }
        }
    }

    /** Returns the loaded subscription; there must be one. */
    fun requireAbo(): PushAbo = checkNotNull(aboData.value) { "no abo loaded" }

    fun loadAbo(abo: PushAbo, editing: Boolean) {
        // Stores the result of createCopy rather than the passed object.
        aboData.postValue(abo.createCopy())
        reqParams = (abo as? AboWithRequest)?.reqParams
        (abo as? IntervalPushAbo)?.let<IntervalPushAbo, Unit> {
            intervalBegin.postValue(it.intervalBegin)
            intervalEnd.postValue(it.intervalEnd)
        }
        isEditing = editing
        val weekdays = abo.selectedWeekdays
        // Null when the subscription is not an OperationSchedule, so every count is posted as
        // null.
        val counts = (abo as? OperationSchedule)?.countAtWeekdays
        for (day in 0 until 7) {
            // Reads weekdays[0..6], so selectedWeekdays needs at least seven entries.
            weekdayCounts[day].postValue(counts?.get(day))
            weekdaySelection[day].postValue(weekdays[day])
        }
        abo.subscribedChannelIds.forEach {
            // An id that matches no channel posts nothing.
            channelSubscriptions.filter { ent -> ent.key.id == it }.values.forEach { go -> go.postValue(true) }
        }

        monitorFlagEntries.clear()
        monitorFlagEntries.addAll(PushAboViews.buildFlagItems(getApplication(), abo))
        // A null monitorFlags list becomes an empty list.
        activeFlags.postValue(abo.monitorFlags?.map { it.uppercase() } ?: listOf())
        notifyLeadTime.postValue(abo.notifyLeadTime)
        notifyInitialDelay.postValue(abo.notifyInitialDelay)
        noSound.postValue(abo.noSound)
    }

    /**
     * Backs hasActiveFlags: true once at least one flag is active.
     */
    private object NotEmptyListPredicate : (List<String>) -> Boolean {
        override fun invoke(p1: List<String>) = p1.isNotEmpty()
    }

    /**
     * Backs isPausedLive.
     */
    private object PausedStateMapper : (PushAbo?) -> Boolean? {
        override fun invoke(p1: PushAbo?) = (p1 as? IntervalPushAbo)?.isPaused
    }

    // Comma-separated names of all currently subscribed channels
    inner class ChannelNamesLiveData : MappedLiveData<String>() {

        init {
            channelSubscriptions.values.forEach {
                // Any channel change recomputes the whole string from every flag.
                addSource(it, Observer(ChannelNamesUpdater()))
            }
        }

        private inner class ChannelNamesUpdater : (Boolean?) -> Unit {
            override fun invoke(p1: Boolean?) {
                // Follows the map's insertion order; for example, A true, B false, C true gives
                // "A, C".
                val result = buildString {
                    channelSubscriptions.entries.forEach {
                        if (it.value.value == true) {
                            // Adds the separator only after the first name, so the result has no
                            // leading comma.
                            if (isNotEmpty())
                                append(", ")
                            append(it.key.name)
                        }
                    }
                }
                setValue(result)
            }
        }
    }
}
