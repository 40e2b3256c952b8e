/*
 * Builds HCI service requests for three kinds of journey search from one JourneyGeoRequest: inside
 * a bounding box, in a ring around a start location, and by train name. Each method copies only
 * the fields that are set and meaningful into a request object. It then passes that object and its
 * service method to buildSingleRequest, which comes from HciRequestFactory, and returns the
 * result.
 */
package ellazo

import android.text.TextUtils

import de.talnolor.data.TalnolorDataTypes.ZugPosMode
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration

import java.util.LinkedList

class HciJourneyGeoSearchService(
    c: String,
    s: String,
    auth: HciInterfaceAuthentication,
    conf: HciInterfaceConfiguration,
    hciInterfaceClient: HciInterfaceClient
) : HciRequestFactory(
    c, s, auth, conf, hciInterfaceClient
) {

    val state: GeoSearchState = GeoSearchState()


    fun searchJourneysInBox(mq: JourneyGeoRequest): HciRequest {
        // A missing bounding box is rejected before any request object is built.
        val bb = mq.geoRect ?: throw IllegalArgumentException("bounding box must not be null")

        val p = JourneyGeoPosRequest()
        p.rect = bb.toHciGeoRect()

        val time = mq.date
        if (time != null) {
            p.time = ConfigUtils.formatTime(time, false)
            p.date = ConfigUtils.formatDate(time)
        }

        val max = mq.maxTrains
        // A zero or negative maxTrains leaves maxJny unset, so the server default applies.
        if (max > 0) {
            p.maxJny = max
        }

        val journey = mq.journeyFilter
        val connection = mq.connectionFilter
        val products = mq.products
        val stations = mq.stationFilter

        // The filter list is only built when at least one of these four inputs is present. A
        // uicFilter alone doesn't create it, so in that case the list stays unset.
        if (connection != null || journey != null || !TextUtils.isEmpty(products) || !TextUtils.isEmpty(stations)) {
            val filters = LinkedList<JourneyFilter>()

            // Journey takes precedence over connection, and connection over stations, so at most
            // one of these three filters is added. newRequest stays true only for the stations
            // case or when none of them is given. For example, with both a journey and products
            // given, only the JID filter is added and the products are dropped.
            var newRequest = true
            if (journey != null) {
                val filter = JourneyFilter(JourneyFilterType.JID)
                filter.setMode(FilterMode.INC)
                // If the journey has no handle, the filter value is null.
                filter.value = journey.handle?.data
                filters.add(filter)
                newRequest = false
            } else if (connection != null) {
                val filter = JourneyFilter(JourneyFilterType.CTX_RECON)
                filter.setMode(FilterMode.INC)
                filter.value = connection.reconstructionKey
                filters.add(filter)
                newRequest = false
            } else if (!TextUtils.isEmpty(stations)) {
                val filter = JourneyFilter(JourneyFilterType.STATIONS)
                filter.setMode(FilterMode.INC)
                filter.value = stations
                filters.add(filter)
            }

            // products are only filtered when no journey or connection is given
            if (newRequest && !TextUtils.isEmpty(products)) {
                val filter = JourneyFilter(JourneyFilterType.PROD)
                // Products are matched in BIT mode, unlike the other filters, which use INC.
                filter.setMode(FilterMode.BIT)
                filter.value = products
                filters.add(filter)
            }

            if (!TextUtils.isEmpty(mq.uicFilter)) {
                val filter = JourneyFilter(JourneyFilterType.ATTRJ)
                filter.setMode(FilterMode.INC)
                filter.value = mq.uicFilter
                filters.add(filter)
            }

            p.jnyFltrL = filters
        }

        val i = mq.interval
        val j = mq.intervalStep
        // Both interval values must be positive; if either is zero or negative, neither is sent.
        if (i > 0 && j > 0) {
            p.perSize = i
            p.perStep = j
        }

        // Each ZugPosMode maps one-to-one onto a TrainPosMode. Any other mode leaves trainPosMode
        // unset.
        when (mq.zugPosMode) {
            ZugPosMode.CALC -> p.trainPosMode = TrainPosMode.CALC
            ZugPosMode.CALC_REPORT -> p.trainPosMode = TrainPosMode.CALC_REPORT
            ZugPosMode.CALC_FOR_REPORT -> p.trainPosMode = TrainPosMode.CALC_FOR_REPORT
            ZugPosMode.CALC_FOR_REPORT_START -> p.trainPosMode = TrainPosMode.CALC_FOR_REPORT_START
            ZugPosMode.CALC_ONLY -> p.trainPosMode = TrainPosMode.CALC_ONLY
            ZugPosMode.REPORT_ONLY -> p.trainPosMode = TrainPosMode.REPORT_ONLY
            ZugPosMode.REPORT_ONLY_WITH_STOPS -> p.trainPosMode = TrainPosMode.REPORT_ONLY_WITH_STOPS
            else -> {}
        }


        return buildSingleRequest(p, HciServiceMethod.JOURNEY_GEO_POS)
    }

    /**
     * search journeys around the start location
     *
     * @param mq journeyGeoRequest
     * @return request
     */
    fun searchJourneysFromStart(mq: JourneyGeoRequest): HciRequest {
        val start = mq.start ?: throw IllegalArgumentException(
            "parameter may not be null"
        )

        // The coordinate takes longitude before latitude, both in E6 units, with 0 as the third
        // argument.
        val center = HciCoordinate(
            start.requireGeoPoint().longitudeE6, start.requireGeoPoint().latitudeE6, 0
        )
        val ring = GeoRing(center)

        val max = mq.radius
        // A radius of zero or less keeps the ring's default maximum distance.
        if (max > 0) {
            ring.maxDist = max
        }


        val p = JourneyGeoPosRequest()
        // The result is capped at a fixed 15 journeys, whatever maxTrains holds in the request.
        p.maxJny = 15
        p.ring = ring


        return buildSingleRequest(p, HciServiceMethod.JOURNEY_GEO_POS)
    }

    /**
     * search for journeys matching a train name
     */
    fun searchJourneysByTrainName(mq: JourneyGeoRequest): HciRequest {
        val trainName = mq.trainName ?: throw IllegalArgumentException(
            "parameter may not be null"
        )

        val request = JourneyMatchRequest()
        request.input = trainName
        // Time and date are sent only when a date exists, and each can be suppressed on its own
        // through ignoreTime and ignoreDate.
        if (mq.date != null) {
            if (!mq.ignoreTime) {
                request.time = ConfigUtils.formatTime(mq.date!!, false)
            }
            if (!mq.ignoreDate) {
                request.date = ConfigUtils.formatDate(mq.date!!)
            }
        }

        // The external station id is sent only when the start location has a non-empty name. It is
        // built by string concatenation of stationNumber.
        if (mq.start != null && !TextUtils.isEmpty(mq.start?.name)) {
            request.extId = "" + mq.start?.stationNumber
        }

        val filters = LinkedList<JourneyFilter>()

        // add UIC
        if (mq.uicFilter != null) {
            // This only checks for null, so an empty uicFilter still adds a UIC filter here, while
            // the box search skips empty values.
            val filter = JourneyFilter(JourneyFilterType.UIC)
            filter.setMode(FilterMode.INC)
            filter.value = mq.uicFilter
            filters.add(filter)
        }

        // add products
        if (!mq.products.isNullOrEmpty()) {
            val filter = JourneyFilter(JourneyFilterType.PROD)
            filter.setMode(FilterMode.BIT)
            filter.value = mq.products
            filters.add(filter)
        }

        // The list is always assigned, and it is empty when neither a UIC filter nor products are
        // given.
        request.jnyFltrL = filters

        return buildSingleRequest(request, HciServiceMethod.JOURNEY_MATCH)
    }
}
