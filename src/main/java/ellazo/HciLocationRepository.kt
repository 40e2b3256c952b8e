/*
 * Answers location searches by turning request parameters into request objects, sending them
 * through one shared communicator on the IO dispatcher and mapping the responses to location
 * lists. searchAll and searchLocations first check that the communicator can connect, then run one
 * search per request or query and concatenate the results in input order. singleSearch picks a
 * request shape from the parameters; searchQueries and geoFeatureSearch build box, ring or feature
 * requests. Every path returns the first failure and drops results gathered before it, while a
 * CancellationException is always rethrown.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import de.talnolor.data.GeoRect
import de.talnolor.data.Location
import de.talnolor.utils.toFailure
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HciLocationRepository(private val appContext: Context) : LocationRepository {
    /**
     * Single communicator for this repository: loadHistory reconfigures it, and every search
     * checks it with canConnect and sends through it, so a mode change affects all later searches.
     */
    private val historyStore: HciCommunicator = HciCommunicator(appContext)

    override fun loadHistory(
        mode: DumpMode.DumpKind,
        fileName: String,
    ) {
        // The communicator is put into the requested mode with the given history file.
        historyStore.setMode(mode, fileName)
    }

    /**
     * Runs the requests one after another and returns every location in request order, or the
     * first failed Result.
     */
    override suspend fun searchAll(vararg requests: LocationRequestParams): Result<List<Location>> {
        val connectionError = ConnectionError(
            if (historyStore.canConnect()) ConnectionError.ErrorCode.NONE else ConnectionError.ErrorCode.DEVICE_OFFLINE,
            null,
            null
        )
        // When toFailure yields a failure for the connection state, nothing is searched.
        connectionError.toFailure<List<Location>>()?.let {
            return it
        }

        val locations = ArrayList<Location>()
        for (requestParams in requests) {
            var locs = singleSearch(requestParams)
            val first = locs.getOrNull()
            // A failure aborts the whole call, and locations from earlier requests are discarded.
            if (locs.isFailure) {
                return locs
            }
            // A single result that still needs refining is searched again
            if (first?.size == 1 && first[0].isToRefine) {
                // The refined search uses a copy of the parameters with that one result as its
                // location, and only its results are added. For example, a first answer of [X]
                // with X to refine yields the results of a second search around X.
                val refinedParams = LocationRequestParams(requestParams).apply { location = first[0] }
                locs = singleSearch(refinedParams)
                if (locs.isFailure) {
                    return locs
                }
            }
            locs.getOrNull()?.let { locations.addAll(it) }
        }
        return Result.success(locations)
    }

    /**
     * Sends the queries as they are, with their filters: each query's box or ring with the POIs of
     * its filter names (flag 4) and the stops of its products (flag 2) in one request, a withTickets
     * query as the geo feature search of its box. The first failure is thrown.
     */
    override fun searchLocations(vararg queries: ConnectionSearchParams): List<Location> =
        blockingSearch { searchQueries(queries.toList()) }

    /**
     * Builds at most one combined request per query, plus a feature search for withTickets
     * queries, and appends everything in query order.
     */
    private suspend fun searchQueries(queries: List<ConnectionSearchParams>): Result<List<Location>> {
        if (!historyStore.canConnect()) {
            return ConnectionError.ErrorCode.DEVICE_OFFLINE.toFailure()
        }
        val hciClient = HciClientConfig.createLocationHandler(appContext)
        val locations = ArrayList<Location>()
        for (query in queries) {
            val from = query.fromPoint
            val to = query.toPoint
            // A box needs both points; when it exists, no ring is built.
            val rect = if (from != null && to != null) GeoRect2(from.toCoordinate(), to.toCoordinate()) else null
            val ring = if (rect == null) {
                // The ring is centred on the origin's point; a minChange of 0 or less gives it no
                // radius.
                query.origin?.geoPoint?.let { GeoRing(it.toCoordinate(), query.minChange.takeIf { radius -> radius > 0 }) }
            } else null
            // Feature results are added before the query's position results, even when the query
            // then has no box or ring and is skipped.
            if (query.withTickets && from != null && to != null) {
                val features = geoFeatureSearch(LocationRequestParams().apply {
                    isGeoFeatureSearch = true
                    boundingBoxLL = from
                    boundingBoxUR = to
                })
                locations.addAll(features.getOrElse { return Result.failure(it) })
            }
            if (ring == null && rect == null) continue
            val strategies: MutableList<SearchRequestWrapper> = mutableListOf()
            // If the query has both this flag and bit 2 set, the filtered requests and the
            // position request go out together in one request.
            if (query.flags and ConnectionSearchParams.Flag.FILTER != 0) {
                strategies.addAll(hciClient.createFilteredRequests(ring, rect, query))
            }
            if (query.flags and 2 != 0) {
                strategies.add(TalnolorRequestFactory.createGeoPosRequest(ring, rect, query))
            }
            if (strategies.isEmpty()) continue
            val request = hciClient.createRequest(strategies)
            // Names are never merged here, unlike singleSearch, which takes mergeNames from the
            // parameters.
            val found = withContext(Dispatchers.IO) {
                runCatching { hciClient.requestSettings.collectLocations(historyStore.executeRequest(request), false) }
            }
            // A cancellation caught by runCatching is rethrown so that it is not turned into a
            // failed Result.
            locations.addAll(found.getOrElse { if (it is CancellationException) throw it else return Result.failure(it) })
        }
        return Result.success(locations)
    }

    /**
     * Searches map features inside the box given by boundingBoxLL and boundingBoxUR and maps the
     * response to points.
     */
    private suspend fun geoFeatureSearch(requestParams: LocationRequestParams): Result<List<Location>> {
        val hciClient = HciClientConfig.createBaseRequest(appContext)
        // Create Input
        val geoFeatureParams = GeoSelection().apply {
            rect = GeoRect(requestParams.boundingBoxLL, requestParams.boundingBoxUR).toHciGeoRect()
        }
        // Add general params
        val params = GeoPosRequest().apply {
            geoSelect = geoFeatureParams
            // A limit of 0 or less leaves the request's own maxResults untouched.
            if (requestParams.maxResults > 0) {
                maxResults = requestParams.maxResults
            }
        }
        val request = hciClient.createRequest(params, HciServiceMethod.GEO_FEATURE_GEO_POS)

        return withContext(Dispatchers.IO) {
            runCatching {
                val responseBody = historyStore.executeRequest(request)
                GeometryMapper.toPointList(responseBody)
            }
            .also { returnResult ->
                if (returnResult.isFailure) {
                    // A failure is logged and returned as a failed Result; a cancellation is
                    // rethrown, so the caller's coroutine stops.
                    val valueShouldThrow = returnResult.exceptionOrNull()!!
                    if (valueShouldThrow !is CancellationException) {
                        valueShouldThrow.printStackTrace()
                    } else {
                        throw valueShouldThrow
                    }
                }
            }
        }
    }

    /**
     * Chooses one request shape from the parameters, sends it and maps the response. The when
     * branches are tested in order, so a metaId wins over type and position flags. Exceptions
     * thrown while building the request are outside runCatching and propagate to the caller
     * instead of becoming a failed Result.
     */
    private suspend fun singleSearch(requestParams: LocationRequestParams): Result<List<Location>> {
        if (requestParams.isGeoFeatureSearch) return geoFeatureSearch(requestParams)
        val hciClient = HciClientConfig.createLocationHandler(appContext)
        // The position searches' parameters in the form of the handler's requests: at most
        // maxChange locations.
        val searchParams = ConnectionSearchParams().apply {
            // Used only by the ring and box branches.
            maxChange = requestParams.maxResults
        }
        // Each when branch must assign this exactly once; it decides whether collectLocations
        // merges names.
        val mergeNames: Boolean
        val request = when {
            requestParams.metaId != null -> {
                mergeNames = requestParams.includeNames
                LocSearchRequest().apply {
                    query = requestParams.metaId
                    locFltrL =
                        listOf(LocationFilter(HciFilterType.META).apply { value = requestParams.metaValue })
                }.let { hciClient.createRequest(it, HciServiceMethod.LOC_SEARCH) }
            }

            // Type 0 is a text or known-location search: LocMatch when a location is given,
            // otherwise a plain LocSearch.
            requestParams.type == 0 && !requestParams.isPositionSearch -> {
                mergeNames = false
                if (requestParams.location != null) {
                    // LocMatch (Known Location)
                    val locationFields = when (requestParams.locationType) {
                        200 -> LocationField.D
                        300 -> LocationField.V
                        else -> LocationField.S
                    }
                    val filters = mutableListOf<LocationFilter>()
                    requestParams.searchText?.let { searchText ->
                        val categoryCode = requestParams.categoryCode
                        // categoryCode must equal the string of an HciFilterType constant, or the
                        // search fails with IllegalArgumentException; without a code the text
                        // filters by ATTRL.
                        val filterType = if (categoryCode != null) {
                            val filterType2 = HciFilterType.values()
                                .firstOrNull { it.toString() == categoryCode }
                                ?: throw IllegalArgumentException("Illegal value: " + categoryCode)
                            filterType2
                        } else {
                            HciFilterType.ATTRL
                        }
                        filters.add(LocationFilter(filterType, HciFilterMode.INC, searchText))
                    }
                    // A productId of 0 adds no product filter.
                    if (requestParams.productId != 0) {
                        filters.add(
                            LocationFilter(
                                HciFilterType.PROD,
                                HciFilterMode.INC,
                                requestParams.productId.toString()
                            )
                        )
                    }

                    // A maxResults of 0 or less falls back to the configured count, which defaults
                    // to 25.
                    LocMatchInput(
                        requestParams.location.toHciLocation(),
                        locationFields,
                        filters,
                        if (requestParams.maxResults <= 0) MainConfig.instance.getInt("LOCATION_SEARCH_MAX_RESULT_COUNT", 25) else requestParams.maxResults
                    ).let {
                        LocMatchRequest(it)
                    }.let {
                        hciClient.createRequest(it, HciServiceMethod.LOC_MATCH)
                    }.also {
                        // may contain additional position input:
                        if (MainConfig.instance.getBoolean("LOCATION_SEARCH_WITH_POSITION", true)) {
                            // The perimeter position is attached only when the config switch is on
                            // (default true) and a coordinate is given; its accuracy comes from
                            // perimeterAccuracy.
                            val coordinate = requestParams.perimeterFilterCoordinate
                            if (coordinate != null) {
                                val hciPos: HciCoordinate =
                                    coordinate.toCoordinate().apply {
                                        accuracyInMeters = requestParams.perimeterAccuracy
                                    }
                                it.body.position = hciPos
                            }
                        }
                    }
                } else {
                    // LocSearch
                    LocSearchRequest(
                        getPOIs = true,
                        getStops = true
                    ).apply {
                        // Left unset when maxResults is 0 or less.
                        if (requestParams.maxResults > 0) {
                            maxLoc = requestParams.maxResults
                        }
                    }.let { hciClient.createRequest(it, HciServiceMethod.LOC_SEARCH) }
                }
            }

            // Any other type without position search is a ring around the given location; a
            // missing geoPoint throws IllegalArgumentException.
            !requestParams.isPositionSearch -> {
                mergeNames = requestParams.includeNames
                val point = requestParams.location?.geoPoint
                    ?: throw IllegalArgumentException("parameter may not be null")
                val strategies: MutableList<SearchRequestWrapper> = mutableListOf()
                val coordinate = point.toCoordinate().apply {
                    accuracyInMeters = requestParams.location.accuracyInMeters
                }
                // A radius of 0 sends the ring without a radius.
                val radiusRequest = GeoRing(coordinate, if (requestParams.radius != 0) requestParams.radius else null)
                // type 6 requests both kinds
                if (requestParams.type == 4 || requestParams.type == 6) {
                    strategies.addAll(
                        hciClient.createFilteredRequests(
                            radiusRequest,
                            null,
                            searchParams
                        )
                    )
                }
                if (requestParams.type == 2 || requestParams.type == 6) {
                    strategies.add(TalnolorRequestFactory.createGeoPosRequest(radiusRequest, null, searchParams))
                }
                hciClient.createRequest(strategies)
            }

            else -> {
                mergeNames = requestParams.includeNames
                val strategies: MutableList<SearchRequestWrapper> = mutableListOf()
                // The box corners are built from the E6 values, longitude first, then latitude,
                // with 0 as the third value.
                val boundingBox = GeoRect2(
                    HciCoordinate(
                        requestParams.boundingBoxLL.longitudeE6,
                        requestParams.boundingBoxLL.latitudeE6,
                        0,
                    ),
                    HciCoordinate(
                        requestParams.boundingBoxUR.longitudeE6,
                        requestParams.boundingBoxUR.latitudeE6,
                        0,
                    )
                )
                // type 6 requests both kinds
                if (requestParams.type == 4 || requestParams.type == 6) {
                    strategies.addAll(hciClient.createFilteredRequests(null, boundingBox, searchParams))
                }
                if (requestParams.type == 2 || requestParams.type == 6) {
                    strategies.add(TalnolorRequestFactory.createGeoPosRequest(null, boundingBox, searchParams))
                }
                // The map zoom and size are copied to every LocGeoPos request inside the combined
                // request.
                hciClient.createRequest(strategies).apply {
                    zoom = requestParams.mapZoom
                    width = requestParams.mapWidth
                    height = requestParams.mapHeight
                }
            }
        }

        return withContext(Dispatchers.IO) {
            runCatching {
                val responseBody = historyStore.executeRequest(request)
                hciClient.requestSettings.collectLocations(responseBody, mergeNames)
            }
            .also { returnResult ->
                if (returnResult.isFailure) {
                    // Same handling as in geoFeatureSearch: the error is printed and returned, and
                    // a cancellation is rethrown.
                    val valueShouldThrow = returnResult.exceptionOrNull()!!
                    if (valueShouldThrow !is CancellationException) {
                        valueShouldThrow.printStackTrace()
                    } else {
                        throw valueShouldThrow
                    }
                }
            }
        }
    }
}

/** Service request of a request made for one service (createRequest(request, method)). */
private val HciRequest.body: LocMatchRequest
    get() = serviceRequests.first().req as LocMatchRequest

/** Map box of a position search as its LocGeoPos requests send it: the map's zoom and size. */
private val HciRequest.geoPosRequests: List<LocGeoPosRequest>
    get() = serviceRequests.mapNotNull { it.req as? LocGeoPosRequest }

/**
 * Reads the first LocGeoPos request's zoom and treats a negative zoom as unset; setting null
 * writes -1 to each request, so the getter then returns null again.
 */
private var HciRequest.zoom: Int?
    get() = geoPosRequests.firstOrNull()?.zoom?.takeIf { it >= 0 }
    set(value) = geoPosRequests.forEach { it.zoom = value ?: -1 }

/**
 * Read from the first LocGeoPos request and written to all; without any such request the getter
 * returns null and the setter does nothing.
 */
private var HciRequest.width: Int?
    get() = geoPosRequests.firstOrNull()?.width
    set(value) = geoPosRequests.forEach { it.width = value }

/**
 * Read from the first LocGeoPos request and written to all of them, like width.
 */
private var HciRequest.height: Int?
    get() = geoPosRequests.firstOrNull()?.height
    set(value) = geoPosRequests.forEach { it.height = value }
