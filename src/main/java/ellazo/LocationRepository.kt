package ellazo

import de.talnolor.data.Location
import de.talnolor.utils.runBlockingCatchingInterruption

interface LocationRepository : RepositoryRegistry.Repository {

    /**
     * Blocks the calling thread until the suspend search finishes; a failed result is rethrown
     * here instead of being returned.
     */
    fun searchBlocking(vararg requestParams: LocationRequestParams): List<Location> =
        runBlockingCatchingInterruption {
            searchAll(*requestParams)
        }.getOrThrow()

    suspend fun searchAll(vararg requests: LocationRequestParams): Result<List<Location>>

    fun loadHistory(mode: DumpMode.DumpKind, fileName: String)
}
