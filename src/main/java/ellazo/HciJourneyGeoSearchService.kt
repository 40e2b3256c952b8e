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
        // A bounding box is required; every other field is optional and only applied when set.
        val bb = mq.boundingBox ?: throw IllegalArgumentException("bounding box must not be null")

        val p = ConnectionRequest()
        p.rect = ConfigUtils.toHciRect(bb)

        val time = mq.date
        if (time != null) {
            p.time = ConfigUtils.toHciTime(time)
            p.date = ConfigUtils.toHciDate(time)
        }

        val max = mq.maxJourneys
        // A maxJourneys of zero or less leaves the limit unset.
        if (max > 0) {
            p.maxJourneys = max
        }

        val journey = mq.journey
        val connection = mq.connection
        val products = mq.products
        val stations = mq.stationFilter

        // The filter list is only set when at least one filter source is present; otherwise
        // filters stay unset.
        if (connection != null || journey != null || !TextUtils.isEmpty(products) || !TextUtils.isEmpty(stations)) {
            val filters = LinkedList<RequestFilter>()

            var newRequest = true
            // Journey, connection and stations are exclusive in this order, so a journey wins over
            // a connection and a connection over a station filter.
            if (journey != null) {
                val filter = RequestFilter(LocationType.JID)
                filter.setMode(FilterMode.INC)
                filter.value = journey.journeyId.getData()
                filters.add(filter)
                newRequest = false
            } else if (connection != null) {
                val filter = RequestFilter(LocationType.CTX_RECON)
                filter.setMode(FilterMode.INC)
                filter.value = connection.getReconstructionKey()
                filters.add(filter)
                newRequest = false
            } else if (!TextUtils.isEmpty(stations)) {
                val filter = RequestFilter(LocationType.STATIONS)
                filter.setMode(FilterMode.INC)
                filter.value = stations
                filters.add(filter)
            }

            // products are only filtered when no journey or connection is given
            if (newRequest && !TextUtils.isEmpty(products)) {
                val filter = RequestFilter(LocationType.PROD)
                filter.setMode(FilterMode.BIT)
                filter.value = products
                filters.add(filter)
            }

            // The attribute filter is only checked inside this block, so on its own it does not
            // create a filter list.
            if (!TextUtils.isEmpty(mq.attributeFilter)) {
                val filter = RequestFilter(LocationType.ATTRJ)
                filter.setMode(FilterMode.INC)
                filter.value = mq.attributeFilter
                filters.add(filter)
            }

            p.filters = filters
        }

        val i = mq.intervalLength
        val j = mq.intervalStep
        // The interval is only sent when both length and step are positive; one set alone is
        // dropped.
        if (i > 0 && j > 0) {
            p.intervalLength = i
            p.intervalStep = j
        }

        when (mq.zugPosMode) {
            ZugPosMode.CALC -> p.setPositionMode(
                HciTrainPosMode.CALC
            )
            ZugPosMode.CALC_REPORT -> p.setPositionMode(
                HciTrainPosMode.CALC_REPORT
            )
            ZugPosMode.CALC_FOR_REPORT -> p.setPositionMode(
                HciTrainPosMode.CALC_FOR_REPORT
            )
            ZugPosMode.CALC_FOR_REPORT_START -> p.setPositionMode(
                HciTrainPosMode.CALC_FOR_REPORT_START
            )
            ZugPosMode.CALC_ONLY -> p.setPositionMode(
                HciTrainPosMode.CALC_ONLY
            )
            ZugPosMode.REPORT_ONLY -> p.setPositionMode(
                HciTrainPosMode.REPORT_ONLY
            )
            ZugPosMode.REPORT_ONLY_WITH_STOPS -> p.setPositionMode(
                HciTrainPosMode.REPORT_ONLY_WITH_STOPS
            )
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

        // The coordinates are in micro-degrees (E6), longitude first; for example 13.4 degrees
        // becomes 13400000. The third value is 0.
        val center = CoordinateRequest(
            start.requireGeoPoint().longitudeE6, start.requireGeoPoint().latitudeE6, 0
        )
        val ring = CoordinateRing(center)

        val max = mq.maxDistance
        // A maxDistance of zero or less keeps the ring's default.
        if (max > 0) {
            ring.maxDistance = max
        }


        val p = ConnectionRequest()
        // The number of journeys around the start is fixed at 15.
        p.maxJourneys = 15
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

        val request = MatchRequest()
        request.trainName = trainName
        // Without a date, neither time nor date is sent, whatever the ignore flags say.
        if (mq.date != null) {
            if (!mq.ignoreTime) {
                request.time = ConfigUtils.toHciTime(mq.date)
            }
            if (!mq.ignoreDate) {
                request.date = ConfigUtils.toHciDate(mq.date)
            }
        }

        // The station number is only sent when the start has a non-empty name; the number is
        // turned into a string by concatenation.
        if (mq.start != null && !TextUtils.isEmpty(mq.start.name)) {
            request.stationNumber = "" + mq.start.stationNumber
        }

        val filters = LinkedList<RequestFilter>()

        // add UIC
        if (mq.attributeFilter != null) {
            val filter = RequestFilter(LocationType.UIC)
            filter.setMode(FilterMode.INC)
            filter.value = mq.attributeFilter
            filters.add(filter)
        }

        // add products
        if (mq.products != null && mq.products.isNotEmpty()) {
            val filter = RequestFilter(LocationType.PROD)
            filter.setMode(FilterMode.BIT)
            filter.value = mq.products
            filters.add(filter)
        }

        // The filter list is always set, and may be empty.
        request.filters = filters

        return buildSingleRequest(request, HciServiceMethod.JOURNEY_MATCH)
    }
}
