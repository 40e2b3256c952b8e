/*
 * Fetches revitalisation info for stored locations. It builds a locations-details request with a
 * location handler, sends it through an HciCommunicator on the IO dispatcher, and maps the
 * response back through the handler's request settings into a Result.
 */
package ellazo

import android.content.Context
import de.talnolor.data.Location
import de.talnolor.utils.toFailure
import de.talnolor.utils.toRequestError
import ellazo.HciClientConfig.createLocationHandler
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RevitalizedLocationsProvider(
    val context: Context
) : LocationsProvider {
    override suspend fun revitalizeLocations(locations: Map<String, Location>): Result<List<RevitalisationInfo>> {
        // Empty input succeeds at once, so no handler or request is created.
        if (locations.isEmpty()) return Result.success(emptyList())
        return withContext(Dispatchers.IO) {
            try {
                val handler = createLocationHandler(context)
                val request = handler.createLocationsDetailsRequest(locations)
                val communicator = HciCommunicator(context)
                val response = communicator.executeRequest(request)
                return@withContext Result.success(handler.requestSettings.getRevitalisationInfos(response))
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine stops instead of ending as a failed
                // Result.
                if (e is CancellationException) throw e
                // Any other error becomes a request-error failure; when that conversion yields
                // null, UNKNOWN is used.
                return@withContext e.toRequestError().toFailure() ?: ConnectionError.ErrorCode.UNKNOWN.toFailure()
            }
        }
    }
}
