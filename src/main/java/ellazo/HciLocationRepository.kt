package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import de.talnolor.data.GeoRect
import de.talnolor.data.Location
import de.talnolor.utils.toFailure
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
        val hciClient = HciClientConfig.createHandle(appContext)
        // Create Input
        val geoFeatureParams = GeoFeatureParams(0).apply {
            // The geo feature search uses only the bounding box of the parameters; text and type
            // are not sent.
            input = GeoRect(requestParams.boundingBoxLL, requestParams.boundingBoxUR).toHciGeoRect()
        }
        // Add general params
        val params = GeoFeatureInput(null).apply {
            input = geoFeatureParams
            // Zero or negative maxResults leaves the request default in place.
            if (requestParams.maxResults > 0) {
                maxCount = requestParams.maxResults
            }
        }
        val request = hciClient.createRequest(params, HciServiceMethod.GEO_FEATURE_GEO_POS)

        return withContext(ConstantsHolder.ioDispatcher) {
            runCatching {
                val responseBody = historyStore.executeRequest(request)
                hciClient.geometryMapper.collectLocations(responseBody)
            }
            .also { returnResult ->
                if (returnResult.isFailure) {
                    // Cancellation is only logged and returned as a failure result; any other
                    // exception is rethrown out of withContext, so callers see it as a throw
                    // rather than a failed Result.
                    val valueShouldThrow = returnResult.exceptionOrNull()!!
                    if (CancellationChecker.isCancellation(valueShouldThrow)) {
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
        val mergeNames: Boolean
        val request = when {
            // A meta id takes precedence over type, position and location settings.
            requestParams.metaId != null -> {
                mergeNames = requestParams.includeNames
                LocSearchParams().apply {
                    useMeta = true
                    useName = false
                    input = requestParams.metaId
                    filters =
                        listOf(LocationFilter(FilterType.META).apply { value = toHciString(requestParams.metaValue) })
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
                            val filterType2 = FilterType.values()
                                .firstOrNull { it.code == categoryCode }
                                ?: throw IllegalArgumentException("Illegal value: " + categoryCode)
                            filterType2
                        } else {
                            FilterType.ATTRL
                        }
                        filters.add(LocationFilter(filterType, FilterOperator.INC, searchText))
                    }
                    // Product id 0 means no product filter.
                    if (requestParams.productId != 0) {
                        filters.add(
                            LocationFilter(
                                FilterType.PROD,
                                FilterOperator.INC,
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
                    }.also {
                        // may contain additional position input:
                        if (MainConfig.instance.getBoolean("LOCATION_SEARCH_WITH_POSITION", true)) {
                            val coordinate = requestParams.perimeterFilterCoordinate
                            if (coordinate != null) {
                                val hciPos: HciCoordinate =
                                    coordinate.toHciCoordinate().apply {
                                        accuracyInMeters = requestParams.perimeterAccuracy
                                    }
                                it.body.position = hciPos
                            }
                        }
                    }
                } else {
                    // LocSearch
                    LocSearchParams(
                        true,
                        true,
                        1935
                    ).apply {
                        if (requestParams.maxResults > 0) {
                            maxCount = requestParams.maxResults
                        }
                    }.let { hciClient.createRequest(it, HciServiceMethod.LOC_SEARCH) }
                }
            }

            !requestParams.isPositionSearch -> {
                mergeNames = requestParams.includeNames
                val point = requestParams.location?.geoPoint
                    ?: throw IllegalArgumentException("parameter may not be null")
                val strategies: MutableList<HciRequest> = mutableListOf()
                val coordinate = point.toHciCoordinate().apply {
                    accuracyInMeters = requestParams.location.accuracyInMeters
                }
                val radiusRequest = HciRadiusRequest(coordinate).apply {
                    // Radius 0 keeps the request default radius.
                    if (requestParams.radius != 0) radius = requestParams.radius
                }
                // type 6 requests both kinds
                if (requestParams.type == 4 || requestParams.type == 6) {
                    strategies.addAll(
                        hciClient.createRequestsForPoint(
                            radiusRequest,
                            bBox = null,
                            requestParams
                        )
                    )
                }
                if (requestParams.type == 2 || requestParams.type == 6) {
                    strategies.add(create(radiusRequest, null, requestParams))
                }
                hciClient.createRequest(strategies)
            }

            else -> {
                mergeNames = requestParams.includeNames
                val strategies: MutableList<HciRequest> = mutableListOf()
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
                    strategies.addAll(hciClient.createRequestsForPoint(null, boundingBox, requestParams))
                }
                if (requestParams.type == 2 || requestParams.type == 6) {
                    strategies.add(create(null, boundingBox, requestParams))
                }
                hciClient.createRequest(strategies).apply {
                    // Map zoom and size are set only for bounding box searches.
                    zoom = requestParams.mapZoom
                    width = requestParams.mapWidth
                    height = requestParams.mapHeight
                }
            }
        }

        return withContext(ConstantsHolder.ioDispatcher) {
            runCatching {
                val responseBody = historyStore.executeRequest(request)
                hciClient.locationMapper.collectLocations(responseBody, mergeNames)
            }
            .also { returnResult ->
                if (returnResult.isFailure) {
                    val valueShouldThrow = returnResult.exceptionOrNull()!!
                    if (CancellationChecker.isCancellation(valueShouldThrow)) {
                        valueShouldThrow.printStackTrace()
                    } else {
                        throw valueShouldThrow
                    }
                }
            }
        }
    }
}
