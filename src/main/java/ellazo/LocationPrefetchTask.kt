/*
 * Priority task that fills the location history from a full location search and records in
 * preferences whether the last attempt failed. Whether to run is fixed at construction. run either
 * rewrites the stored flag unchanged and stops, or shows a non-cancelable alert while
 * prefetchLocations works and cancels the alert afterwards.
 */
package ellazo

import de.talnolor.app.MainConfig
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.R
import de.talnolor.utils.Text
import de.talnolor.utils.concurrency.alert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A task that prefetches the initial locations into the location history, if the
 * 'HISTORY_INSERT_LOCATIONS_FIRST_START' or 'HISTORY_INSERT_LOCATIONS_UPDATE' setting
 * applies or a previous prefetch has failed.
 */
public class LocationPrefetchTask(isFirstStart: Boolean, isUpdate: Boolean) :
    PriorityTask(Priority.LOCATION_PREFETCH) {

    private val locationMap: SharedPreferencesStore = PreferenceStore.getMap(INITIAL_LOCATIONS_MAP)
    private val initialLocationsFailed: Boolean = locationMap[KEY_INITIAL_LOCATIONS_FAILED].toBoolean()

    /**
     * Example: if this is not a first start and HISTORY_INSERT_LOCATIONS_UPDATE is false, a stored
     * failure flag of "true" still yields true, so a failed prefetch is retried next time.
     */
    private val shouldPrefetch: Boolean =
        (isFirstStart && MainConfig.instance.getBoolean("HISTORY_INSERT_LOCATIONS_FIRST_START", false)) ||
                (isUpdate && MainConfig.instance.getBoolean("HISTORY_INSERT_LOCATIONS_UPDATE", false)) ||
                initialLocationsFailed

    private val insertLocationsOnSearch: Boolean =
        MainConfig.instance.getBoolean("HISTORY_INSERT_LOCATIONS_LOC_SEARCH", true)

    private suspend fun prefetchLocations(activity: AppCompatActivity) {
        val request = LocationSearchRequest()
        val service = TalnolorDataTypes.createBasic(activity)

        // When insertion on search is disabled, the default history file is loaded before the
        // search, and a later search failure leaves the failure flag untouched.
        if (!insertLocationsOnSearch) {
            service.loadHistory(DumpMode.LOAD, DEFAULT_HISTORY_FILE)
        }

        service.searchAll(request).onSuccess { responses ->
            withContext(Dispatchers.IO) {
                // Insertion runs on the IO dispatcher, and the failure flag is cleared only after
                // insertion completes.
                insertLocations(responses, this@LocationPrefetchTask)
            }
            locationMap.put(KEY_INITIAL_LOCATIONS_FAILED, false.toString())
        }.onFailure {
            if (insertLocationsOnSearch) {
                locationMap.put(KEY_INITIAL_LOCATIONS_FAILED, true.toString())
            }
        }
    }

    override suspend fun run(activity: AppCompatActivity) {
        if (!shouldPrefetch) {
            locationMap.put(KEY_INITIAL_LOCATIONS_FAILED, initialLocationsFailed.toString())
            return
        }

        // coroutineScope waits for its children, so the alert job must be cancelled after
        // prefetching or run would keep waiting on it. An exception from prefetchLocations also
        // cancels the alert.
        coroutineScope {
            val dialogJob = launch {
                alert(
                    context = activity,
                    title = Text.FromResource(R.string.haf_history_update_title),
                    message = Text.FromResource(R.string.haf_history_update_text),
                    cancelable = false
                )
            }

            prefetchLocations(activity)
            dialogJob.cancel()
        }
    }

}

private const val DEFAULT_HISTORY_FILE: String = "history_default_locations.json"

private const val INITIAL_LOCATIONS_MAP: String = "initial_locations"
private const val KEY_INITIAL_LOCATIONS_FAILED: String = "initial_locations_failed"
