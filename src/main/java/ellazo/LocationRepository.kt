package ellazo

import de.talnolor.data.Location
import de.talnolor.utils.getOrThrow
import de.talnolor.utils.runBlockingCatchingInterruption

interface LocationRepository : RepositoryRegistry.Repository {

    /**
     * Blocks the calling thread until the suspend search finishes; a failed result is rethrown
     * here instead of being returned.
     */
    fun searchBlocking(vararg requestParams: LocationRequestParams): List<Location> =
        runBlockingCatchingInterruption {
            // the search's kotlin Result handed on as the utils' Result that this runner takes
            searchAll(*requestParams).fold({ de.talnolor.utils.Result.Success(it) }, { de.talnolor.utils.Result.Failure(it) })
        }.getOrThrow()

    suspend fun searchAll(vararg requests: LocationRequestParams): Result<List<Location>>

    fun loadHistory(mode: DumpMode.DumpKind, fileName: String)
}
