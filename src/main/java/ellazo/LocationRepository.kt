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
        blockingSearch { searchAll(*requestParams) }

    suspend fun searchAll(vararg requests: LocationRequestParams): Result<List<Location>>

    /**
     * The position searches of queries in the location handler's form (MobilityMapLoader's): a
     * query's flags are its search type (2 stops, 4 POIs), its box fromPoint/toPoint, else the ring
     * of minChange metres around its origin, lastIndex the map's zoom; withTickets asks for the geo
     * features in its box. Blocks like [searchBlocking]. Here each query becomes such a search's
     * LocationRequestParams; a repository that can send the queries' filters does so itself.
     */
    fun searchLocations(vararg queries: ConnectionSearchParams): List<Location> =
        searchBlocking(*queries.filter { it.flags and 6 != 0 || it.withTickets }.map { query ->
            LocationRequestParams().apply {
                type = query.flags and 6
                isGeoFeatureSearch = query.withTickets
                isPositionSearch = query.fromPoint != null && query.toPoint != null
                boundingBoxLL = query.fromPoint
                boundingBoxUR = query.toPoint
                location = query.origin
                radius = query.minChange
                mapZoom = query.lastIndex.takeIf { it >= 0 }
            }
        }.toTypedArray())

    fun loadHistory(mode: DumpMode.DumpKind, fileName: String)
}

/** [LocationRepository.searchBlocking]'s hand-over: runs [search] blocking and rethrows its failure. */
internal fun <T> blockingSearch(search: suspend () -> Result<T>): T =
    runBlockingCatchingInterruption {
        // the search's kotlin Result handed on as the utils' Result that this runner takes
        search().fold({ de.talnolor.utils.Result.Success(it) }, { de.talnolor.utils.Result.Failure(it) })
    }.getOrThrow()
