package ellazo

import de.talnolor.data.Stop
import de.talnolor.data.Timestamp
import de.talnolor.hci.handler.options.HciOptionHandler
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration

import java.util.Collections

/**
 * Builds connection search requests; option handlers are looked up by key, so a missing key leaves
 * that option off.
 */
class HciSearchService(
    c: String, s: String, auth: HciInterfaceAuthentication, conf: HciInterfaceConfiguration,
    hciInterfaceClient: HciInterfaceClient, val optionHandlers: Map<String, HciOptionHandler<*>>
) :
    HciRequestFactory(
        c, s, auth, conf, hciInterfaceClient
    ) {

    val state = ConnectionParser()

    /**
     * Builds a partial search request for a leg of the reference connection.
     *
     * @param con request parameters
     * @param referenceCon reference connection
     * @param referenceLegIndex index of the leg in the reference connection
     * @param beforeReferencePosition selects the reconstruction context of the leg
     * @param count the count passed to the request
     */
    fun searchPartial(
        con: RequestParams2,
        referenceCon: Connection,
        referenceLegIndex: Int,
        beforeReferencePosition: Boolean,
        count: Int
    ): HciRequest {
        val paramBuilder = JourneyRequestMapper(configuration, optionHandlers)

        val journey = referenceCon.getSection(referenceLegIndex)
        if (journey !is HciConnection) {
            throw IllegalArgumentException("Partial search only possible for HCI connections")
        }
        // A null reconstruction means this leg has no reconstruction context for the chosen side,
        // so the partial search is rejected.
        val reconstruction = journey.getPartialReconstruction(beforeReferencePosition)
            ?: throw IllegalArgumentException("Partial search not possible for this consection")

        // fill the boilerplate for the request
        val req = ListSearchRequest(PartialSearchInput(ReplacementSearchInput(ctx = reconstruction, supplChgTime = count)))
        // The request params are set after fill and from the reference connection's reconstruction
        // key, so they replace whatever fill put there.
        paramBuilder.buildJourneyRequest(null, req, con)

        req.psOutReconL =
            ReconstructionRequestBuilder.buildParams(RequestParams2.getRequestParamsFromReconstruction(referenceCon.reconstructionKey), false)

        // Partial searches share runSearch, so they get the same default options and the baim
        // check as trip searches.
        return runSearch(con, HCIServiceRequestFrame(req, HciServiceMethod.PARTIAL_SEARCH))
    }

    /**
     * @param fReq input values and mode for search
     * @param serviceRequest the prebuilt request
     */
    fun runSearch(fReq: RequestParams2, serviceRequest: HCIServiceRequestFrame): HciRequest {
        val options: SearchOptions = createDefaultOptions()

        // baim is only switched on when the "baim" handler reports the option as enabled;
        // otherwise the default options stand.
        if (ConfigUtils.isOptionEnabled(fReq, optionHandlers["baim"])) {
            options.baim = true
        }

        serviceRequest.cfg = options

        val request: HciRequest = buildRequest()
        // Each request built here carries exactly one service request.
        request.serviceRequests = listOf(serviceRequest)
        return request
    }


    fun searchTrips(
        fReq: RequestParams2?,
        conHashId: String?
    ): HciRequest {
        // The null check fails before any builder runs, so a null fReq never yields a half-built
        // request.
        require(fReq != null) { "parameter may not be null" }

        val connectionParams: String? =
            fReq.getVHConnectionParameter()
        val opts = optionHandlers
        val config: HciInterfaceConfiguration = this.configuration

        // Without a connection parameter and without a journey this is a fresh trip search; either
        // one makes it a search on an existing trip.
        val request = if (connectionParams == null && fReq.journey == null) {
            val tripRequest = TripSearchRequest(arrLocL = Collections.emptyList(), depLocL = Collections.emptyList())
            TripSearchRequestMapper(config, opts, conHashId)
                .fillRequest(tripRequest, fReq)

            HCIServiceRequestFrame(tripRequest, HciServiceMethod.TRIP_SEARCH)
        } else {
            val onTripRequest = SearchOnTripRequest()
            JourneyRequestMapper(config, opts)
                .buildJourneyRequest(onTripRequest, onTripRequest, fReq)


            // In journey mode the search starts at the first stop, so the journey must have at
            // least one stop.
            val journey = fReq.journey
            if (journey != null) {
                onTripRequest.jid = fReq.trainId
                onTripRequest.sotMode = SearchOnTripMode.JI


                val stops = journey.allStops!!
                val firstStop: Stop = stops.stops.get(0)
                // The departure date is the journey start date shifted by the first stop's day
                // offset, for example start date plus one day when the offset is 1 (a stop's time
                // carries its day offset: 2530 is 01:30 on the next day), at the stop's departure.
                val departureDate: Timestamp = stops.departureDate!!.withTime(firstStop.departureTime)
                val location: HciLocationData = firstStop.location.toHciLocation()

                onTripRequest.locData = HciLocationData2(location, ConfigUtils.formatDate(departureDate), ConfigUtils.formatTime(departureDate, true), ArrivalDeparture.DEP)
            }
            // Request params are set for both on-trip cases, with or without a journey.
            onTripRequest.reconL = ReconstructionRequestBuilder.buildParams(fReq, false)

            HCIServiceRequestFrame(onTripRequest, HciServiceMethod.SEARCH_ON_TRIP)
        }

        return runSearch(fReq, request)
    }

}
