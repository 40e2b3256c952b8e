/*
 * Runs connection searches against an HCI backend and turns each response into connection objects.
 * Every public operation builds a request, executes it off the main thread on Dispatchers.IO,
 * checks the response for a service error, then hands the result to a parser, all wrapped in a
 * kotlin Result. Plain searches, scrolling and partial searches share one communicator and one
 * search request builder. Reconstruction builds its own request builder and communicator for each
 * call and is used both for refreshes and to fill in a search's missing endpoints.
 */
package ellazo

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.DataView
import de.talnolor.data.Timestamp
import de.talnolor.utils.hciVersion
import de.talnolor.utils.runCatchingCancellable
import ellazo.ConnectionError.ErrorCode
import ellazo.DumpMode.DumpKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HciConnectionDataSource(private val appContext: Context): ConnectionDataSource {

    /**
     * Shared by search, scroll and fetchConnections, and it is the communicator whose dump mode
     * dumpToFile sets.
     */
    private val executor = HciCommunicator(appContext)
    /**
     * Built once from the app context's language key, client configuration and option handlers; a
     * null handler map becomes an empty one.
     */
    private val requestBuilder = HciSearchService(
        hciVersion,
        appContext.resources.getString(R.string.haf_config_language_key3),
        HciClientConfig.createAuthentication(),
        HciClientConfig.createConfiguration(),
        HciClientConfig.createClient(appContext),
        HciClientConfig.loadOptionHandlers(appContext) ?: emptyMap()
    )
    private var throwOnError = false

    /** Set by the connection overview when it shows more than one source: its searches ask for map data (polylines). */
    var needsMapData = false


    override fun dumpToFile(mode : DumpKind, filename : String) {
        executor.setMode(mode, filename)
    }

    override suspend fun search(params: RequestParams2): kotlin.Result<ConnectionList> {
        return runCatchingCancellable {
            // The caller's params object is changed in place: the journey is replaced by its
            // converted form, and a failed conversion fails the whole search.
            if (params.journey != null) {
                params.journey = JourneyConverter(appContext, params.journey!!).convert(true).getOrThrow()
            }

            // Missing start or target is taken from the reconstructed connection
            if ((params.start == null || params.target == null) && params.vhConnectionParameter != null) {
                // An extra reconstruction request runs before the search whenever an endpoint is
                // missing and reconstruction data is present; its failure fails the search.
                val origConnection = reconstructConnection(params).getOrThrow()

                if (params.start == null) {
                    params.start = origConnection.departureStop.location
                }
                if (params.target == null) {
                    params.target = origConnection.arrivalStop.location
                }
            }
            // Only switches polylines on and never off, so a params object reused after
            // needsMapData was true keeps the flag.
            if (needsMapData) {
                params.setGetPolyline(true)
            }
            withContext(Dispatchers.IO) {
                val res = executor.executeRequest(requestBuilder.searchTrips(params, null))
                checkErrors(res)
                ConnectionParser.parseConnections(params, res)
            }
        }
    }

    override suspend fun searchEarlier(connection: ConnectionList): kotlin.Result<ConnectionList> {
        return scroll(connection, false)
    }

    override suspend fun searchLater(connection: ConnectionList): kotlin.Result<ConnectionList> {
        return scroll(connection, true)
    }

    /**
     * Passes backwards = false to the partial search, while searchEarlierArrival passes true; both
     * return a single connection.
     */
    override suspend fun searchLaterDeparture(params: RequestParams2, connection: Connection, minCountBefore: Int, minCountAfter: Int): kotlin.Result<Connection> {
        return fetchConnections(minCountBefore, minCountAfter, connection, params, false)
    }

    override suspend fun searchEarlierArrival(params: RequestParams2, connection: Connection, minCountBefore: Int, minCountAfter: Int): kotlin.Result<Connection> {
        return fetchConnections(minCountBefore, minCountAfter, connection, params, true)
    }

    /**
     * Reports only reachability: NONE when the communicator can connect, otherwise DEVICE_OFFLINE,
     * with no further detail.
     */
    override fun getStatus(): ConnectionError {
        return ConnectionError(
            if (executor.canConnect())
                ErrorCode.NONE
            else
                ErrorCode.DEVICE_OFFLINE,
            null,
            null
        )
    }

    /**
     * Rebuilds request params from the connection's reconstruction key. A given date replaces the
     * stored one and also marks the request as a refresh, so refreshing without a date sends
     * isRefresh = false.
     */
    override suspend fun refreshConnection(connection: Connection, date: Timestamp?, dataView: DataView?): kotlin.Result<Connection> {
        val params = RequestParams2.getRequestParamsFromReconstruction(connection.reconstructionKey)
        if (date != null)
            params.date = date
        val reconResult = reconstructConnection(params, date != null, dataView)
        return reconResult
    }

    private fun checkErrors(res: HciResponse) {
        // Only the first service result's error state is checked; any later frames are not looked
        // at.
        val serviceFrame = res.serviceResults.firstOrNull()
        val errorState = serviceFrame?.err
        res.toServiceError(errorState)?.let { error ->
            if (throwOnError)
                (error.text?: error.code).toString()
            else
                throw ConnectionException(error)
        }
    }

    private suspend fun fetchConnections(minCountBefore: Int, minCountAfter: Int, con: Connection, origParams: RequestParams2?, backwards: Boolean): kotlin.Result<Connection> {
        return runCatchingCancellable {
            // Without caller params, the request is rebuilt from the connection's reconstruction
            // key.
            val params = origParams ?: RequestParams2.getRequestParamsFromReconstruction(con.reconstructionKey)

            val req = requestBuilder.searchPartial(params, con, minCountBefore, backwards, minCountAfter)

            val res = withContext(Dispatchers.IO) { executor.executeRequest(req) }
            checkErrors(res)
            val parsed = ConnectionParser.parseConnections(params, res)
            // Only the first parsed connection is returned. An empty result becomes a CGI_FAIL
            // error carrying the SYNC_INVALID message text.
            val foundCon = if (parsed.connectionCount > 0) parsed.getConnection(0) else null

            if (foundCon == null)
                throw ConnectionException(ErrorCode.CGI_FAIL, appContext.getString(R.string.haf_error_code_SYNC_INVALID))
            else
                foundCon
        }
    }

    /**
     * Uses a fresh builder and a fresh HciCommunicator on each call rather than the shared
     * requestBuilder and executor.
     */
    internal suspend fun reconstructConnection(params: RequestParams2, isRefresh: Boolean = false, dataView: DataView? = null): kotlin.Result<Connection> {
        return runCatchingCancellable {
            val resources = appContext.resources
            val builder = ReconstructionRequestBuilder(
                hciVersion,
                resources.getString(R.string.haf_config_language_key3),
                HciClientConfig.createAuthentication(),
                HciClientConfig.createConfiguration(),
                HciClientConfig.createClient(appContext)
            )

            val req = builder.buildRequest(params, isRefresh, dataView)
            val res = withContext(Dispatchers.IO) { HciCommunicator(appContext).executeRequest(req) }
            checkErrors(res)

            // Two distinct failures: no section parsed at all gives RESPONSE_EMPTY, while a
            // reconstruction with zero sections gives SOT_RECONSTRUCTION_FAILED.
            val reconstructed = ReconstructionParser.singleSectionOf(res) ?: throw ConnectionException(ErrorCode.RESPONSE_EMPTY, "")
            if (reconstructed.sectionCount == 0)
                throw ConnectionException(ErrorCode.SOT_RECONSTRUCTION_FAILED, "H890")
            reconstructed
        }
    }

    private suspend fun scroll(connection: ConnectionList, later: Boolean) : kotlin.Result<ConnectionList> {
        return runCatchingCancellable {
            // A list that is not a ScrollableConnection throws here, and the caller gets a failed
            // Result instead of a crash.
            val scrollList = connection as? ScrollableConnection
                ?: throw IllegalStateException("incompatible connection data for scrolling")

            // Checks the flag for the requested direction only: a later scroll needs
            // hasLaterConnections and an earlier one needs hasEarlierConnections. Otherwise it
            // fails with SCROLL_NOT_POSSIBLE without any network call.
            if (if (later) scrollList.hasLaterConnections() else scrollList.hasEarlierConnections()) {
                withContext(Dispatchers.IO) {
                    // The list's forward (later) or backward scroll context goes out as the search's
                    // context; only that direction's context is replaced by the answer.
                    val context = if (later) scrollList.laterContext else scrollList.earlierContext
                    val res = executor.executeRequest(requestBuilder.searchTrips(scrollList.query, context))
                    checkErrors(res)
                    // The answer is applied to a copy of the list, so the caller's original list
                    // is left as it was.
                    ScrollableConnection(scrollList).also { it.applyResponse(res, later, !later) }
                }
            } else {
                throw ConnectionException(ErrorCode.SCROLL_NOT_POSSIBLE, "Scrolling not possible")
            }
        }
    }
}
