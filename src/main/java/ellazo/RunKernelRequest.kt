package ellazo

import de.talnolor.utils.toRequestError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/** The offline timetable (the kernel) takes one request at a time. */
private val kernelRequests = Mutex()

/**
 * Runs a request against the offline timetable off the main thread, one at a time; a failure
 * (e.g. a request that the kernel cannot take) is a failed result, a cancellation is rethrown.
 */
suspend fun <T> runKernelRequest(block: suspend () -> T): Result<T> = withContext(Dispatchers.IO) {
    try {
        Result.success(kernelRequests.withLock { block() })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(ConnectionException(e.toRequestError()))
    }
}
