/*
 * Runs one journey search on the IO dispatcher. It builds a geo search service from the client
 * configuration, lets the request choose one of three request forms, sends that through
 * HciCommunicator, and turns the first service frame's result into MatchedJourney objects. An
 * error reported in the frame is thrown as a ConnectionException and, like any other throwable,
 * comes back as a failed Result.
 */
package ellazo

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.MatchingJourney
import de.talnolor.utils.hciVersion
import de.talnolor.utils.toRequestError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Journeys from the server: by train name (JourneyMatch), else in the request's box or around its
 * start (JourneyGeoPos). A failed answer or call is a failed result.
 */
class HciJourneyRepository(private val context: Context) : JourneyRepository {

    override suspend fun search(request: JourneyGeoRequest): Result<ArrayList<MatchingJourney>> = withContext(Dispatchers.IO) {
        try {
            val service = HciJourneyGeoSearchService(
                hciVersion,
                context.resources.getString(R.string.haf_config_language_key3),
                HciClientConfig.createAuthentication(),
                HciClientConfig.createConfiguration(),
                HciClientConfig.createClient(context)
            )
            // The train name wins over the box, and the box wins over the start position, so a
            // request with several of them set uses only the first.
            val hciRequest = when {
                request.trainName != null -> service.searchJourneysByTrainName(request)
                request.geoRect != null -> service.searchJourneysInBox(request)
                else -> service.searchJourneysFromStart(request)
            }
            val response = HciCommunicator(context).executeRequest(hciRequest)
            val frame = response.serviceResults.firstOrNull()
            response.toServiceError(frame?.err)?.let { throw ConnectionException(it) }
            val journeys = ArrayList<MatchingJourney>()
            // Any other result type, or a result without common data, yields an empty list that
            // still counts as a success.
            when (val result = frame?.res) {
                is LineXmlHolder -> result.common?.let { common ->
                    result.journeys.forEach { journeys.add(MatchedJourney(it, common, result.fromPoint, result.toPoint)) }
                }
                is JourneyGeoPosResult -> result.common?.let { common ->
                    result.jnyL.forEach { journeys.add(MatchedJourney(it, common, null, null)) }
                }
            }
            Result.success(journeys)
        } catch (e: CancellationException) {
            // This is rethrown before the Throwable catch so that cancelling the coroutine is not
            // reported as a failed search.
            throw e
        } catch (e: Throwable) {
            Result.failure(ConnectionException(e.toRequestError()))
        }
    }

    /** The server's answers are not kept for reloading. */
    override fun getPages(): RequestSource<JourneyGeoRequest>? = null
}
