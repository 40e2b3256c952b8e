/*
 * Builds HCI location requests: detail lookups for one location or for a keyed set, and
 * geo-position searches over exactly one ring or rectangle. The companion methods build on each
 * other. createBaseRequest sets the area, date, time and zoom, and createGeoPosRequest (stops) and
 * createFilteredRequest (POIs) add their flags and location filters on top. createFilteredRequests
 * reads filter definitions from string resources through the application context and fans them out
 * into one or more filtered requests, each wrapped for LOC_GEO_POS with default options.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import android.text.TextUtils
import de.talnolor.data.Location
import de.talnolor.utils.getResourceStringByName
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
import org.json.JSONObject

abstract class TalnolorRequestFactory(endpoint: String, aid: String, authentication: HciInterfaceAuthentication, configuration: HciInterfaceConfiguration, client: HciInterfaceClient, context: Context, packageName: String) :
    HciRequestFactory(endpoint, aid, authentication, configuration, client)
{
    val requestSettings = LocationMapper()

    /**
     * Keeps the application context rather than the given one, so resource lookups do not hold on
     * to a shorter-lived context.
     */
    val applicationContext: Context = context.applicationContext

    /**
     * Tariffs are requested for any config value other than "OFF". A null maxNumRoutes leaves
     * maxRoutes at the request's default.
     */
    fun createLocationDetailsRequest(location: Location, maxNumRoutes: Int?): HciRequest =
        createRequest(LocDetailsRequest(listOf(location.toHciLocation()), tariff = "OFF" != MainConfig.instance.getString("LOCATIONINFO_TARIFF_LIST_MODE")).apply {
            maxNumRoutes?.let {
                maxRoutes = it
            }
        }, HciServiceMethod.LOC_DETAILS)

    fun createLocationsDetailsRequest(locations: Map<String, Location?>): HciRequest =
        locations.mapNotNull { (key, location) ->
            // only entries with a key and a remote id can be resolved
            if (location != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(location.remoteId)) {
                HciLocationData().apply {
                    name = key
                    lid = location.remoteId
                }
            } else {
                null
            }
        }.ifEmpty {
            throw IllegalArgumentException("no locations given")
        }.let {
            createRequest(LocDetailsRequest(it, products = true), HciServiceMethod.LOC_DETAILS)
        }

    fun createFilteredRequests(ring: GeoRing?, rect: GeoRect2?, params: ConnectionSearchParams): ArrayList<SearchRequestWrapper> {
        // Exactly one of ring and rect must be given; neither or both is rejected.
        if (ring == null && rect == null || ring != null && rect != null) {
            throw IllegalArgumentException("illegal combination of geo-references")
        }
        val requests = ArrayList<SearchRequestWrapper>()

        val mapFilters = ArrayList<LocationFilter>()
        val prodFilters = ArrayList<LocationFilter>()
        for (filterName in params.filterNames) {
            // Each filter name is looked up as a string resource, for example "bike" becomes
            // haf_map_server_filter_bike.
            val mapResName = "haf_map_server_filter_$filterName"
            val json = applicationContext.getResourceStringByName(mapResName, null)
            // Without a resource, the name itself becomes an inclusive ATTRP product filter.
            if (json == null) {
                val filter = LocationFilter(HciFilterType.ATTRP)
                filter.mode = HciFilterMode.INC
                filter.value = filterName
                prodFilters.add(filter)
                continue
            }

            try {
                // The text is parsed by JSONObject before decoding, so malformed JSON throws here
                // and is skipped by the catch below.
                JSONObject(json).toString().let { ScopeSerializer.json.decodeFromString(LocationFilter.serializer(), it) }.let { filter ->
                    when (filter.type) {
                        HciFilterType.META -> mapFilters.add(filter)
                        else -> prodFilters.add(filter)
                    }
                }
            } catch (e: Exception) {
                // filters that cannot be parsed are skipped
            }
        }

        // every META filter gets a request of its own, all other filters share one
        for (filter in mapFilters) {
            // The list is copied before adding so that each request gets its own filter list.
            val request = createFilteredRequest(ring, rect, params)
            val locFltrList = ArrayList(request.locFltrList)
            locFltrList.add(filter)
            request.locFltrList = locFltrList
            requests.add(SearchRequestWrapper(request, HciServiceMethod.LOC_GEO_POS, createDefaultOptions()))
        }

        // The shared request is built when there are no META filters, so the result is never
        // empty, or when product filters exist. Example: META filter a plus unmatched name b gives
        // two requests, one with a and one with ATTRP b.
        if (mapFilters.size == 0 || prodFilters.size > 0) {
            val request = createFilteredRequest(ring, rect, params)
            val locFltrList = ArrayList(request.locFltrList)
            locFltrList.addAll(prodFilters)
            request.locFltrList = locFltrList
            requests.add(SearchRequestWrapper(request, HciServiceMethod.LOC_GEO_POS, createDefaultOptions()))
        }

        return requests
    }

    companion object {
        /**
         * Ring takes precedence over rect. If both are null, no area is set; callers validate this
         * beforehand.
         */
        @JvmStatic
        fun createBaseRequest(ring: GeoRing?, rect: GeoRect2?, searchParams: ConnectionSearchParams): LocGeoPosRequest {
            val request = LocGeoPosRequest()
            if (ring != null) {
                // a ring without a radius is sent by its center coordinate
                if (ring.maxDist == null) {
                    request.centerCrd = ring.center
                } else {
                    request.ring = ring
                }
            } else if (rect != null) {
                request.rect = rect
            }

            // Date and time both come from the same search date, and are left unset when it is
            // null.
            searchParams.date?.let {
                request.date = it.toDateString()
                request.time = it.formatTimeOfDay(true)
            }

            // A negative lastIndex leaves zoom unset.
            if (searchParams.lastIndex >= 0) {
                request.zoom = searchParams.lastIndex
            }

            return request
        }

        /**
         * Stop search: POIs off, stops on. A non-zero maxChanges is sent as an inclusive PROD
         * filter whose value is that number as text.
         */
        @JvmStatic
        fun createGeoPosRequest(ring: GeoRing?, rect: GeoRect2?, searchParams: ConnectionSearchParams) =
            if (ring == null && rect == null || ring != null && rect != null) {
                throw IllegalArgumentException("illegal combination of geo-references")
            } else {
                createBaseRequest(ring, rect, searchParams).apply {
                    // The right-hand side reads the receiver's list. The copy shadows it and is
                    // assigned back once filled.
                    val locFltrList = ArrayList(locFltrList)
                    if (searchParams.maxChanges != 0) {
                        locFltrList.add(LocationFilter(HciFilterType.PROD, mode = HciFilterMode.INC, value = searchParams.maxChanges.toString()))
                    }
                    searchParams.excludedIds?.let { excludedIds ->
                        for (excludedId in excludedIds) {
                            locFltrList.add(LocationFilter(HciFilterType.ATTRL, mode = HciFilterMode.INC, value = excludedId))
                        }
                    }
                    for (tag in searchParams.tags) {
                        // Tag filters carry no mode, unlike the other filters here.
                        locFltrList.add(LocationFilter(HciFilterType.META, value = tag))
                    }
                    this.locFltrList = locFltrList

                    // maxLoc is only set for a positive maxChange.
                    if (searchParams.maxChange > 0) {
                        maxLoc = searchParams.maxChange
                    }

                    pois = false
                    stops = true
                }.let {
                    SearchRequestWrapper(it, HciServiceMethod.LOC_GEO_POS, createDefaultOptions())
                }
            }

        /**
         * POI search with stops off. Does not check the ring/rect combination itself.
         */
        @JvmStatic
        fun createFilteredRequest(ring: GeoRing?, rect: GeoRect2?, searchParams: ConnectionSearchParams): LocGeoPosRequest {
            val request = createBaseRequest(ring, rect, searchParams)

            request.pois = true
            request.stops = false

            if (searchParams.maxChange > 0) {
                request.maxLoc = searchParams.maxChange
            }

            for (viaId in searchParams.viaIds) {
                // Each via id appends an inclusive ATTRL filter to a new list, keeping order: ids
                // 1 and 2 add two filters, in that order.
                val locFltrList = request.locFltrList + LocationFilter(HciFilterType.ATTRL, mode = HciFilterMode.INC, value = viaId)
                request.locFltrList = locFltrList
            }

            return request
        }
    }
}
