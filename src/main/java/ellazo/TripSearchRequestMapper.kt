/*
 * Fills a TripSearchRequest from RequestParams2 using one JourneyRequestMapper, built from the
 * configuration and option handlers. Date, time and a positive period are copied first. An
 * INTERVAL_PUSH request then gets only stops, vias and a journey-filter list. That list comes
 * either from the params' push filters or from the params and option handlers. Every other request
 * gets the full journey build, plus the live-search flag, session context, connection counts and
 * preferred start and target stations.
 */
package ellazo

import de.talnolor.data.Location
import de.talnolor.hci.handler.options.HciOptionHandler
import de.talnolor.utils.HciInterfaceConfiguration

class TripSearchRequestMapper(
    configuration: HciInterfaceConfiguration,
    optionsHandlers: Map<String, HciOptionHandler<*>>,
    sessionId: String?,
) {
    val sessionId: String?

    val requestMapper: JourneyRequestMapper

    fun fillRequest(request: TripSearchRequest, params: RequestParams2) {
        val dateTime = params.date
        // A null date leaves outDate and outTime unset.
        if (dateTime != null) {
            request.outDate = ConfigUtils.formatDate(dateTime)
            request.outTime = ConfigUtils.formatTime(dateTime, true)
        }

        // A period of zero or less leaves request.period untouched.
        if (params.period > 0) {
            request.period = params.period
        }


        if (params.requestType == RequestParams2.RequestType.INTERVAL_PUSH) {
            this.requestMapper.fillStopsAndVias(request, request, params)
            // Works on a copy of the list left by fillStopsAndVias; the copy replaces
            // request.jnyFltrL at the end.
            val filters = ArrayList(request.jnyFltrL);

            val pushFilters = params.pushJourneyFilters
            if (pushFilters != null) {
                for (jourFilterOut in pushFilters) {
                    // If building a filter throws, including for a null entry, that filter is
                    // dropped and the loop continues with the next one.
                    try {
                        val newFilter = JourneyFilter(
                            JourneyFilterType.fromCode(
                                jourFilterOut!!.type
                            )
                        )

                        newFilter.setMode(FilterMode.fromCode(jourFilterOut.mode))
                        newFilter.setValue(jourFilterOut.value)
                        newFilter.setMeta(jourFilterOut.meta)
                        // A locIndex of -1 means none is given, so the new filter keeps its
                        // starting locIndex.
                        if (jourFilterOut.locIndex != -1) newFilter.locIndex = jourFilterOut.locIndex
                        filters!!.add(newFilter)
                    } catch (e: java.lang.Exception) {

                    }
                }
            } else {
                // With no push filters, the filters are built from the params and from the
                // mapper's option handlers.
                JourneyRequestMapper.addFilterParams(filters!!, params)
                JourneyRequestMapper.applyOptionFilters(filters, null, params, this.requestMapper.optionHandlers)
            }

            request.jnyFltrL = filters
        } else {
            // This runs before the assignments below, so they override anything it sets in the
            // same fields.
            this.requestMapper.buildJourneyRequest(
                request,
                request,
                params
            )

            request.liveSearch = params.isSotRequest

            if (this.sessionId != null) {
                request.ctxScr = this.sessionId;
            }

            // Negative counts mean not given and are skipped, but 0 is still sent.
            if (params.numberConnectionsBack >= 0) {
                request.numB = params.numberConnectionsBack;
            }

            if (params.numberConnectionsForward >= 0) {
                request.numF = params.numberConnectionsForward;
            }

            // Empty station lists are not sent, so the request field keeps its prior value.
            val frontPreselectionL = params.preferredStartStations
            if (frontPreselectionL.isNotEmpty()) {
                request.frontPreselectionL = toHciLocations(params.preferredStartStations)
            }

            val backPreselectionL = params.preferredTargetStations
            if ((backPreselectionL.isNotEmpty())) {
                request.backPreselectionL = toHciLocations(params.preferredTargetStations)
            }

        }
    }

    /**
     * Puts every location into one preselection with a single F-type GIS profile. The result
     * therefore always has exactly one element: three stations give one preselection with three
     * nodes, and an empty list gives one preselection with no nodes.
     */
    fun toHciLocations(list: List<Location>): List<HciRoutingPreselection> {
        val gisProfile = HciGisProfile(GisProfileType.F)
        return listOf<HciRoutingPreselection>(
            HciRoutingPreselection(
                gisProfile,
                list.map { PreselectionNode(it.toHciLocation()) },
            )
        )
    }

    /**
     * The mapper is built once per instance, and all fillRequest calls share it.
     */
    init {
        this.sessionId = sessionId
        this.requestMapper = JourneyRequestMapper(configuration, optionsHandlers)
    }
}
