/*
 * Loads a station table by setting the communicator's mode, checking connectivity and converting a
 * mismatched journey, then building and executing a request on the IO dispatcher and wrapping the
 * response in an entry list. Errors become a failed Result, but cancellation propagates.
 * requestParams is mutated along the way, so callers see the converted journey, revitalised
 * locations and a filled-in start.
 */
package ellazo

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.history.HistoryUpdate
import de.talnolor.utils.hciVersion
import de.talnolor.utils.toFailure
import de.talnolor.utils.toRequestError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

class HciStationTableRepository(private val context: Context) : StationTableRepository {

    private val stationTableLoader = HciCommunicator(context)

    override fun getRequestParams(): MappedPreference<RequestParams>? = null

    /**
     * Only connectivity is checked; the request parameters are not inspected.
     */
    override fun validate(requestParams: RequestParams): ConnectionError {
        return ConnectionError(
            if (stationTableLoader.canConnect()) ConnectionError.ErrorCode.NONE else ConnectionError.ErrorCode.DEVICE_OFFLINE,
            null,
            null
        )
    }

    override suspend fun loadEntries(
        requestParams: RequestParams,
        kind: DumpMode.DumpKind,
        tag: String
    ): Result<EntryList> {
        stationTableLoader.setMode(kind, tag)
        // A non-null failure, such as one for DEVICE_OFFLINE, is returned at once.
        validate(requestParams).toFailure<EntryList>()?.let { return it }

        try {
            fixJourney(requestParams)
        } catch (e: Throwable) {
            // If toFailure returns null here, loading continues with the unconverted journey.
            e.toRequestError(fallbackErrorCode = ConnectionError.ErrorCode.ONLINE_MATCH_FAILED).toFailure<EntryList>()?.let { return it }
        }

        return withContext(Dispatchers.IO) {
            val handler = StationTableHandler(
                hciVersion,
                context.resources.getString(R.string.haf_config_language_key3),
                HciClientConfig.createClient(context),
                HciClientConfig.createAuthentication(),
                HciClientConfig.createConfiguration()
            )
            runCatching {
                val request = handler.createStationTableRequest(requestParams, requestParams.date)

                val response = stationTableLoader.executeRequest(request)

                // The first result's error, if any, is thrown so runCatching turns it into a
                // failure.
                response.toServiceError(response.results.firstOrNull()?.err)
                    ?.let { throw ConnectionException(it) }

                if (HISTORY_UPDATE_IN_SEARCH && requestParams.start != null) {
                    response.getRevitalisationInfos().also {
                        HistoryUpdate.applyRevitalizedStationTableRequestParams(it, requestParams)?.let { update ->
                            requestParams.setLocations(update.locations)
                        }
                    }
                }

                // With start null and three entries, start becomes entry 0's stop location; with
                // no entries it stays null.
                StationEntryList(requestParams, response).apply {
                    // Without a start, or with a start of type 99, take it from the first entry
                    if ((requestParams.start == null || requestParams.start?.type == 99) && size > 0) {
                        requestParams.start = get(0).stop.location
                    }
                }
            }.onFailure {
                // A failure is logged and returned as a failed Result; a cancellation is rethrown.
                if (it is CancellationException) throw it else it.printStackTrace()
            }
        }
    }

    /**
     * getOrThrow makes a failed conversion throw to loadEntries; a null journey is left unchanged.
     */
    private suspend fun fixJourney(requestParams: RequestParams) {
        requestParams.journey?.let {
            JourneyConverter(context, it).apply {
                if (isSourceMismatch()) requestParams.journey = convert(true).getOrThrow()
            }
        }
    }

    companion object {
        /**
         * Read once when the companion is initialised, with false passed as the default.
         */
        private val HISTORY_UPDATE_IN_SEARCH: Boolean = MainConfig.instance.getBoolean("HISTORY_UPDATE_IN_SEARCH", false)
    }
}
