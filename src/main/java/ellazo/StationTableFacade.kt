/*
 * Holds the state behind a departure or arrival board. It derives the title from
 * requestParams.isDepart and the starting search mode from offlineOnly, and shows load state,
 * results, header, footer and offline hint as read-only LiveData over internal mutable fields.
 * startSearch runs executeSearch through a ControlledRunner, which sets up the repository session
 * and loads the board. processResult then hands the result to StationTableResultHandler on the
 * main thread. combinedResults joins the chosen products with the loaded results.
 */
package ellazo

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.android.stationtable.R
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.Unit

class StationTableFacade(
    val requestParams: RequestParams,
    context: Application,
    val coroutineScope: CoroutineScope,
    availableProducts: MutableLiveData<Int>,
    selectedProducts: MutableLiveData<Int>,
    val offlineButtonVisible: MutableLiveData<Boolean>,
    offlineOnly: Boolean,
) {

    internal val context: Context = context
    val availableProducts: LiveData<Int> = availableProducts
    /**
     * Picked once at construction; a later change to requestParams.isDepart does not update the
     * title.
     */
    internal val title: String = if (requestParams.isDepart) {
        context.getString(R.string.haf_title_stationtable_dep)
    } else {
        context.getString(R.string.haf_title_stationtable_arr)
    }

    internal val repository = createRepository(context)

    /**
     * These are internal so other module code can write them, while callers observe the read-only
     * LiveData declared below.
     */
    internal val mutableLoadState = MutableLiveData<LoadingStatus>()
    internal val mutableResults = MutableLiveData<EntryList>()
    internal val mutableHeader = MutableLiveData<CharSequence>()
    internal val mutableFooter = MutableLiveData<CharSequence>()
    private val mutableOfflineHint = MutableLiveData<Event<String>>()
    /**
     * OFFLINE_ONLY when offlineOnly is true, otherwise ONLINE_PREFERRED. startSearch takes its own
     * mode argument.
     */
    internal val searchMode: TalnolorDataTypes.SearchMode =
        if (offlineOnly) {
            TalnolorDataTypes.SearchMode.OFFLINE_ONLY
        } else {
            TalnolorDataTypes.SearchMode.ONLINE_PREFERRED
        }

    val loadState: LiveData<LoadingStatus> = mutableLoadState
    val results: LiveData<EntryList> = mutableResults
    val header: LiveData<CharSequence> = mutableHeader
    val footer: LiveData<CharSequence> = mutableFooter
    val offlineHint: LiveData<Event<String>> = mutableOfflineHint

    /**
     * Recombined through StationTableSubsetFunction, which is given this facade, whenever the
     * selected products or the results change.
     */
    val combinedResults =
        multiMapLiveData(selectedProducts, mutableResults, StationTableSubsetFunction(this))

    internal val searchRunner = ControlledRunner<Unit>()

    /**
     * Runs on Dispatchers.Main.immediate because executeSearch sets LiveData values directly,
     * which LiveData only allows on the main thread. cancelPreviousThenRun stops a search still
     * running before this one starts.
     */
    fun startSearch(searchMode: TalnolorDataTypes.SearchMode) {
        coroutineScope.launch(Dispatchers.Main.immediate) {
            searchRunner.cancelPreviousThenRun {
                executeSearch(searchMode)
            }
        }
    }

    /**
     * With a null session, the offline setup is skipped but the board still loads.
     */
    private suspend fun executeSearch(searchMode: TalnolorDataTypes.SearchMode) {
        val session = repository.openSession()
        val params = requestParams
        if (session != null) {
            // Offline-only when requested, or when online-preferred and the session reports no online
            // availability for these params.
            session.isOfflineOnly =
                searchMode == TalnolorDataTypes.SearchMode.OFFLINE_ONLY
                        || (searchMode == TalnolorDataTypes.SearchMode.ONLINE_PREFERRED
                        && !session.isOnlineAvailable(params))

            // Wrapped in an Event so each hint is shown once, even when the observer resubscribes.
            if (searchMode == TalnolorDataTypes.SearchMode.ONLINE_PREFERRED && session.isOfflineAvailable) {
                mutableOfflineHint.setEvent(context.getString(de.talnolor.common.R.string.haf_offline_fallback_hint))
            }

            // True only when neither offline nor online service is available but the session still
            // holds offline data for these params.
            val hint =
                (!session.isOfflineAvailable) && !session.isOnlineAvailable(params) && session.hasOfflineData(
                    params
                )
            offlineButtonVisible.value = hint
        }
        // The old header is cleared and LOADING is set before loading, so observers never see the
        // previous header with the new state.
        mutableHeader.value = null
        mutableLoadState.value = LoadingStatus.LOADING
        val result = StationTableRepository.StationTableDefaults.loadDefault(repository, params)
        processResult(result)
        // Hidden again after processing, so the offline button shows only while a load is running.
        offlineButtonVisible.value = false
    }

    /**
     * The result handler always runs on the main thread, even when called from another dispatcher.
     */
    internal suspend fun processResult(result: Result<EntryList>) {
        withContext(Dispatchers.Main.immediate) {
            StationTableResultHandler(this@StationTableFacade, result).handleResult()
        }
    }

    /**
     * The offline search mode reads the kernel's timetable; every other mode asks the server.
     */
    private fun createRepository(context: Context): StationTableRepository =
        StationTableSourceFactory.create(context)
}
