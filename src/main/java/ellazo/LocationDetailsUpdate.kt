/*
 * Fetches detailed data for one location and returns it in a Result, marking the returned copy as
 * having detailed data.
 */
package ellazo

import android.content.Context
import de.talnolor.data.Location
import de.talnolor.utils.toFailure
import de.talnolor.utils.toRequestError
import java.util.concurrent.CancellationException

class LocationDetailsUpdate(
    private val context: Context,
    private val location: Location,
    private val index: Int?,
    private val overwrite: Boolean,
) {

    suspend operator fun invoke(): Result<Location> = try {
        val resourceRequest = HciClientConfig.createLocationHandler(context)
        val request = resourceRequest.createLocationDetailsRequest(location, index)
        val mapper = resourceRequest.requestSettings
        val response = HciCommunicator(context).executeRequest(request)

        // When the mapper finds no location, the unchanged input is returned as a success without
        // the detailed flag.
        val updatedLocation = mapper.getFirstLocation(response, location, overwrite)?.copy(isHasDetailedData = true)
        val result = updatedLocation ?: location

        Result.success(result)
    } catch (error: Throwable) {
        // Rethrown so that coroutine cancellation stops the caller instead of turning into a
        // failure result.
        if (error is CancellationException) throw error
        (toFailure(toRequestError(error)) ?: toFailure(ErrorCode.UNKNOWN)) as Result<Location>
    }
}
