package ellazo

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.data.Journey
import de.talnolor.utils.toRequestError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads a journey's details from the server (JourneyDetails by the journey's handle): the journey
 * with all its stops. A journey without a handle, a failed answer or call is a failed result.
 */
class JourneyLoader(context: Context) {

    private val context: Context = context.applicationContext ?: context

    private var loading: Job? = null

    /** Loads [journey] while [owner] lives and tells [listener] the result; a new load or [cancelLoading] stops the one before. */
    fun load(owner: LifecycleOwner, journey: Journey, listener: JourneyLoadListener) {
        loading?.cancel()
        loading = owner.lifecycleScope.launch {
            load(journey).fold(listener::onResult) { listener.onLoadingError((it as ConnectionException).connectionError) }
        }
    }

    fun cancelLoading() {
        loading?.cancel()
        loading = null
    }

    suspend fun load(params: Journey): Result<Journey> = withContext(Dispatchers.IO) {
        try {
            val handle = params.handle?.takeIf { !it.data.isNullOrEmpty() }
                ?: throw ConnectionException(ConnectionError(ConnectionError.ErrorCode.REQUEST_INVALID, "journey without handle", null))
            val request = HciClientConfig.createAltRequest(context).createRequest(arrayListOf(handle))
            val response = HciCommunicator(context).executeRequest(request)
            val frame = response.serviceResults.firstOrNull()
            response.toServiceError(frame?.err)?.let { throw ConnectionException(it) }
            val result = frame?.res as? JourneyDetailsResult
                ?: throw ConnectionException(ConnectionError(ConnectionError.ErrorCode.UNKNOWN, "no journey details", null))
            val stops = JourneyDetailsFactory.fromDetailsResult(result)
            Result.success(params.copy(allStops = stops, isAllStopsAvailable = true))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(ConnectionException(e.toRequestError()))
        }
    }
}
