package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import de.talnolor.data.GeoRect
import de.talnolor.data.Location
import de.talnolor.utils.toFailure
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Location repository backed by HCI requests; each search is sent through the shared communicator
 * on the IO dispatcher.
 */
class HciLocationRepository(private val appContext: Context) : LocationRepository {
    private val historyStore: HciCommunicator = HciCommunicator(appContext)

    override fun loadHistory(
        mode: DumpMode.DumpKind,
        fileName: String,
    ) {
        // Both arguments are ignored: the communicator is always put into LOAD mode with the fixed
        // default history file.
        historyStore.setMode(DumpMode.DumpKind.LOAD, "history_default_locations.json")
    }

    override suspend fun searchAll(vararg requests: LocationRequestParams): Result<List<Location>> {
        // Offline detection happens before any request is built, so an unreachable device fails
        // the whole batch without touching the network.
        val connectionError = ConnectionError(
            if (historyStore.canConnect()) ConnectionError.ErrorCode.NONE else ConnectionError.ErrorCode.DEVICE_OFFLINE,
            null,
            null
        )
        // toFailure yields a failure only for a real error; with NONE it returns null and the
        // search continues.
        connectionError.toFailure<List<Location>>()?.let {
            return it
        }

        val locations = ArrayList<Location>()
        for (requestParams in requests) {
            // Requests run one after another, and the first failure aborts the batch, discarding
            // locations already gathered.
            var locs = singleSearch(requestParams)
            val first = locs.getOrNull()
            if (locs.isFailure) {
                return locs
            }
            // A single result that still needs refining is searched again
            if (first?.size == 1 && first[0].isToRefine) {
                // The refining search copies the original parameters and only swaps in the single
                // match as the known location.
                val refinedParams = LocationRequestParams(requestParams).apply { location = first[0] }
                locs = singleSearch(refinedParams)
                if (locs.isFailure) {
                    return locs
                }
            }
            // Results of all requests are concatenated in request order; duplicates across
            // requests are kept.
            locs.getOrNull()?.let { locations.addAll(it) }
        }
        return Result.success(locations)
    }

    private suspend fun geoFeatureSearch(requestParams: LocationRequestParams): Result<List<Location>> {
        val hciClient = HciClientConfig.createBaseRequest(appContext)
        // Create Input
        val geoFeatureParams = GeoSelection().apply {
            // The geo feature search uses only the bounding box of the parameters; text and type
            // are not sent.
            rect = GeoRect(requestParams.boundingBoxLL, requestParams.boundingBoxUR).toHciGeoRect()
        }
        // Add general params
        val params = GeoPosRequest().apply {
            geoSelect = geoFeatureParams
            // Zero or negative maxResults leaves the request default in place.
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

    private suspend fun singleSearch(requestParams: LocationRequestParams): Result<List<Location>> {
        // Geo feature searches bypass the location handler and its name merging entirely.
        if (requestParams.isGeoFeatureSearch) return geoFeatureSearch(requestParams)
        val hciClient = HciClientConfig.createLocationHandler(appContext)
        // The position searches' parameters in the form of the handler's requests: at most
        // maxChange locations, the map's zoom as lastIndex.
        val searchParams = ConnectionSearchParams().apply {
            maxChange = requestParams.maxResults
            lastIndex = requestParams.mapZoom ?: -1
        }
        val mergeNames: Boolean
        val request = when {
            // A meta id takes precedence over type, position and location settings.
            requestParams.metaId != null -> {
                mergeNames = requestParams.includeNames
                LocSearchRequest().apply {
                    query = requestParams.metaId
                    locFltrL =
                        listOf(LocationFilter(HciFilterType.META).apply { value = requestParams.metaValue })
                }.let { hciClient.createRequest(it, HciServiceMethod.LOC_SEARCH) }
            }

            // Type 0 without a position search is a text or known-location match; other types fall
            // to the point or box branches.
            requestParams.type == 0 && !requestParams.isPositionSearch -> {
                mergeNames = false
                if (requestParams.location != null) {
                    // LocMatch (Known Location)
                    val locationFields = when (requestParams.locationType) {
                        // Location type 200 maps to field D, 300 to V, anything else to S.
                        200 -> LocationField.D
                        300 -> LocationField.V
                        else -> LocationField.S
                    }
                    val filters = mutableListOf<LocationFilter>()
                    requestParams.searchText?.let { searchText ->
                        val categoryCode = requestParams.categoryCode
                        val filterType = if (categoryCode != null) {
                            // A category code that matches no filter type is rejected with
                            // IllegalArgumentException instead of being dropped.
                            val filterType2 = HciFilterType.values()
                                .firstOrNull { it.toString() == categoryCode }
                                ?: throw IllegalArgumentException("Illegal value: " + categoryCode)
                            filterType2
                        } else {
                            HciFilterType.ATTRL
                        }
                        filters.add(LocationFilter(filterType, HciFilterMode.INC, searchText))
                    }
                    // Product id 0 means no product filter.
                    if (requestParams.productId != 0) {
                        filters.add(
                            LocationFilter(
                                HciFilterType.PROD,
                                HciFilterMode.INC,
                                requestParams.productId.toString()
                            )
                        )
                    }

                    LocMatchInput(
                        requestParams.location.toHciLocation(),
                        locationFields,
                        filters,
                        if (requestParams.maxResults <= 0) MainConfig.instance.getInt("LOCATION_SEARCH_MAX_RESULT_COUNT", 25) else requestParams.maxResults
                    ).let {
                        LocMatchRequest(it)
                    }.let {
                        hciClient.createRequest(it, HciServiceMethod.LOC_MATCH)
                    }
                } else {
                    // LocSearch
                    LocSearchRequest(
                        getPOIs = true,
                        getStops = true
                    ).apply {
                        if (requestParams.maxResults > 0) {
                            maxLoc = requestParams.maxResults
                        }
                    }.let { hciClient.createRequest(it, HciServiceMethod.LOC_SEARCH) }
                }
            }

            !requestParams.isPositionSearch -> {
                mergeNames = requestParams.includeNames
                val point = requestParams.location?.geoPoint
                    ?: throw IllegalArgumentException("parameter may not be null")
                val strategies: MutableList<SearchRequestWrapper> = mutableListOf()
                val coordinate = point.toCoordinate()
                // Radius 0 keeps the request default radius.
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
                // Coordinates are passed as longitude then latitude, both in E6 units, with zero
                // as the third value.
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
                // The map's zoom goes with the requests (searchParams.lastIndex).
                hciClient.createRequest(strategies)
            }
        }

        return withContext(Dispatchers.IO) {
            runCatching {
                val responseBody = historyStore.executeRequest(request)
                hciClient.requestSettings.collectLocations(responseBody, mergeNames)
            }
            .also { returnResult ->
                if (returnResult.isFailure) {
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
