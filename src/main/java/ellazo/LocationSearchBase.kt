package ellazo

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import de.talnolor.android.R
import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.livedata.Event

/**
 * The location search's state over its sources. Each source is a [SearchJob] kept under its
 * [SearchSuggestion.SuggestionType] in [activeSources]; a search starts every job [delayMillis]
 * after the last input once the input has at least [minInputLength] characters, and the jobs'
 * suggestions are merged (one entry per location, in the order the sources were added) into
 * [results]. [loading] is true while any job searches.
 */
abstract class LocationSearchBase(
    @JvmField val context: Context,
    private val delayMillis: Int,
    private val minInputLength: Int,
    @JvmField val hasContextMenu: Boolean,
    @JvmField val allowSwitchToCurrent: Boolean
) {
    /** Sources by kind, in the order their suggestions are merged. */
    @JvmField
    val activeSources: LinkedHashMap<SearchSuggestion.SuggestionType, SearchJob> = LinkedHashMap()

    @JvmField
    val loading: MappedLiveData<Boolean> = MappedLiveData()

    @JvmField
    val results: MappedLiveData<List<SearchSuggestion>> = MappedLiveData()

    /** Latest message of a source (an error or the empty text); null clears it. */
    @JvmField
    val message: MappedLiveData<CharSequence?> = MappedLiveData()

    /** Action rows shown above the suggestions: the current position while the input is empty. */
    @JvmField
    val extraItems: MutableLiveData<List<LocationOption>> = MutableLiveData()

    /** Posted when an online search has found its locations. */
    @JvmField
    val events: MutableLiveData<Event<kotlin.Unit>> = MutableLiveData()

    /** Only stations (type 1) are searched and kept. */
    @JvmField
    var stationsOnly: Boolean = false

    private var position: GeoPositioning? = null
    private val handler = Handler(Looper.getMainLooper())
    private var pendingSearch: Runnable? = null

    /** Adds [job] as the source of [type]: its loading state, suggestions and message are merged. */
    protected fun addSource(type: SearchSuggestion.SuggestionType, job: SearchJob) {
        activeSources[type] = job
        loading.addSource(job.loadingState) { isLoading ->
            job.isLoading = isLoading == true
            val anyLoading = activeSources.values.any { it.isLoading }
            if (loading.value != anyLoading) {
                loading.value = anyLoading
            }
        }
        results.addSource(job.results) { mergeResults() }
        message.addSource(job.message) { message.value = it }
    }

    private fun mergeResults() {
        val merged = LocationEntryList()
        for (job in activeSources.values) {
            job.results.value?.let { merged.addAll(it) }
        }
        results.value = merged
    }

    /** The position that the next searches send along. */
    fun setCurrentPosition(positioning: GeoPositioning?) {
        position = positioning
    }

    /**
     * Cancels the running searches and, once [input] is long enough, starts every source after the
     * delay; a shorter input clears the suggestions and the message. Runs on the main thread.
     */
    fun search(input: String) {
        cancel()
        val query = input.trim()
        extraItems.value = if (query.isEmpty() && allowSwitchToCurrent) {
            listOf(
                LocationOption(
                    LocationOption.Type.CURRENT_POS,
                    context.getString(R.string.haf_current_position),
                    R.drawable.haf_ic_currpos
                )
            )
        } else {
            emptyList()
        }
        if (query.length < minInputLength) {
            activeSources.values.forEach { it.clear() }
            return
        }
        val start = Runnable {
            pendingSearch = null
            activeSources.values.forEach { it.start(query, position) }
        }
        pendingSearch = start
        handler.postDelayed(start, delayMillis.toLong())
    }

    /** Cancels the pending search and the running ones (a picked row ends the search). */
    fun cancel() {
        pendingSearch?.let { handler.removeCallbacks(it) }
        pendingSearch = null
        activeSources.values.forEach { it.cancel() }
    }

    /** One source of suggestions; [searchLocation] runs one search and posts what it finds. */
    abstract inner class SearchJob {
        @JvmField
        val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)

        @JvmField
        val results: MutableLiveData<List<SearchSuggestion>> = MutableLiveData()

        @JvmField
        val message: MutableLiveData<CharSequence?> = MutableLiveData()

        /** Last loading state seen by the view model. */
        @JvmField
        var isLoading: Boolean = false

        /** Set by [cancel]: a cancelled search posts nothing more. */
        @Volatile
        var cancelled: Boolean = false
            protected set

        abstract fun searchLocation(input: String, positioning: GeoPositioning?)

        fun setLoading(loading: Boolean) {
            loadingState.postValue(loading)
        }

        /** Cancels the search; true if it was not cancelled already. */
        open fun cancel(): Boolean {
            val wasRunning = !cancelled
            cancelled = true
            return wasRunning
        }

        internal fun start(input: String, positioning: GeoPositioning?) {
            cancelled = false
            searchLocation(input, positioning)
        }

        internal fun clear() {
            results.postValue(emptyList())
            message.postValue(null)
        }
    }
}
