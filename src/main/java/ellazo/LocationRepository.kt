package ellazo

import com.google.android.gms.location.LocationRequest
import de.talnolor.data.Location
import de.talnolor.utils.runBlockingCatchingInterruption

interface LocationRepository : RepositoryRegistry.Repository {

    /**
     * Blocks the calling thread until the suspend search finishes; a failed result is rethrown
     * here instead of being returned.
     */
    fun searchBlocking(vararg requestParams: LocationRequest): List<Location> =
        runBlockingCatchingInterruption {
            searchLocationsSuspend(*requestParams)
        }.getOrThrow()

    suspend fun searchLocationsSuspend(vararg requestParams: LocationRequest): Result<List<Location>>
}
