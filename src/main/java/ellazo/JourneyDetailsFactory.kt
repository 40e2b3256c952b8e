/*
 * Builds a StopSequence from an HCI journey-details response. Each stop gets arrival and/or
 * departure data, operation-day remarks and product names become properties tied to stop ranges,
 * and messages, progress markers and route geometry are collected alongside. fromDetailsResult
 * checks the required parts and hands off to buildJourneyDetails, which uses findStopIndex to map
 * remark locations to stop positions.
 */
package ellazo

import de.talnolor.data.GisData
import de.talnolor.data.JourneyProperty
import de.talnolor.data.AltitudeInfo
import de.talnolor.data.Stop
import de.talnolor.data.Restriction as StopRange
import de.talnolor.data.StopSequence
import de.talnolor.data.TalnolorMessage

object JourneyDetailsFactory {
    /**
     * Create a StopSequence (journey details) from an HCI response
     */
    @JvmStatic
    fun fromDetailsResult(result: JourneyDetailsResult): StopSequence {
        // Both journey and common are required, so a response lacking either throws rather than
        // yielding a partial sequence.
        val journey = result.journey ?: throw IllegalArgumentException("undefined journey in JourneyDetails result")
        val common = result.common ?: throw IllegalArgumentException("undefined common in JourneyDetails result")
        // fpB and fpE serve as the ticket-period template and context, the journey date as report
        // timestamp, and no route constraint is given.
        return buildJourneyDetails(journey, common, result.globalMessages, result.fpB, result.fpE, journey.date, null, journey.stops)
    }

    @JvmStatic
    fun buildJourneyDetails(journey: Journey, common: CommonData, globMsgL: List<HciInfoTextRef>, reportTemplate: String?, reportContext: String?, reportTimeStamp: String?, routeToConstraint: GisRoute?, hciStops: List<JourneyStop>): StopSequence {
        val stops = ArrayList<Stop>(hciStops.mapIndexed { index, hciStop ->
            val builder = StopBuilder(hciStop, common, journey.hasRealtime())
            // The first stop gets only a departure and the last only an arrival, while stops
            // between get both; a one-stop list takes the first branch.
            if (index == 0) {
                builder.withDeparture()
            } else if (index == journey.stops.lastIndex) {
                builder.withArrival()
            } else {
                builder.withArrival()
                builder.withDeparture()
            }
            builder.build()
        })

        val properties = ArrayList(journey.operationDays.map { remark ->
            val firstIndex = findStopIndex(journey, remark.fromLocationIndex)
            val lastIndex = findStopIndex(journey, remark.toLocationIndex)
            // A remark spanning first to last stop gets a null range, meaning it holds for the
            // whole journey.
            val range = if (firstIndex == 0 && lastIndex == stops.lastIndex) {
                null
            } else {
                StopRange(firstIndex, lastIndex)
            }
            JourneyProperty(remark.createTicketPeriod(reportTemplate, reportContext), range)
        })

        // Each product section runs from the stop where the previous product ended to the stop where the product changes
        val products = ArrayList<JourneyProperty<String>>()
        // Sections close at a product change or at the last stop, and neighbours share their
        // boundary stop; a null departure product keeps the current one. Example: products 0,0,1,1
        // with journey product 0 give product 0 over stops 0..2 and product 1 over 2..3.
        var pickedProductIndex = journey.productIndex ?: throw IllegalArgumentException("undefined product")
        var firstIndex = 0
        hciStops.forEachIndexed { index, hciStop ->
            val productIndex = hciStop.departureProduct
            if (productIndex != null && productIndex != pickedProductIndex || index == hciStops.lastIndex) {
                products.add(JourneyProperty(common.products[pickedProductIndex].name.orEmpty(), StopRange(firstIndex, index)))
                if (productIndex != null) {
                    pickedProductIndex = productIndex
                }
                firstIndex = index
            }
        }
        // Only an empty stop list leaves this empty, since the last stop always closes a section;
        // the journey product then covers everything.
        if (products.isEmpty()) {
            products.add(JourneyProperty(common.products[pickedProductIndex].name.orEmpty(), null))
        }

        val shortName = journey.description
        val shortName2 = if (shortName != null) {
            listOf(JourneyProperty(shortName, null))
        } else {
            null
        }
        val modList = journey.lastPassedStopRealtime
        // Realtime values are used only when a realtime last-passed stop exists and realtime
        // progress is positive; otherwise planned values apply, and no stop gives -1.
        var negAsMarker = if (modList != null && journey.progressRealtime > 0) modList else journey.lastPassedStop
        val negAsIndex = negAsMarker?.index ?: -1
        val info = ArrayList<TalnolorMessage>()
        // Global messages, flagged true, precede the journey's own.
        info.addMessagesWithOffset(globMsgL, common, true, null)
        info.addMessagesWithOffset(journey.messages, common, false, null)
        val timestamp = parseDate(reportTimeStamp)
        // Same source choice as the last passed stop, so both markers agree.
        var posAsIndex = if (modList != null && journey.progressRealtime > 0) journey.progressRealtime else journey.progress
        val extras = journey.polyline?.let { RouteUtils.mapStops(it, common) }
        // Without a route constraint this falls back to empty context, false flags, unknown
        // altitudes and no places.
        val constraint = GisData(
            routeToConstraint?.ctx ?: "",
            routeToConstraint?.getDescr ?: false,
            routeToConstraint?.getPoly ?: false,
            if (routeToConstraint != null) {
                AltitudeInfo(routeToConstraint.minAlt, routeToConstraint.maxAlt, routeToConstraint.negAlt, routeToConstraint.posAlt)
            } else {
                AltitudeInfo(null, null, null, null)
            },
            extras ?: emptyList(),
            emptyList(),
            if (routeToConstraint != null) RouteUtils.collectPlaces(common, routeToConstraint) else emptyList()
        )

        val stopSequence = StopSequence(
            timestamp,
            stops,
            properties,
            products,
            shortName2 ?: emptyList(),
            negAsIndex,
            posAsIndex,
            false,
            constraint,
            info
        )

        return stopSequence
    }

    /**
     * Inspect the stops of the given journey for a stop with [stopId].
     *
     * @param journey journey whose stops are searched
     * @param stopId identifier of the stop to be found
     * @return List index of the stop if it was found in the journey's stops, or -1
     */
    @JvmStatic
    fun findStopIndex(journey: Journey, stopId: Int?): Int {
        if (stopId == null) {
            return -1
        }
        val stops = journey.stops
        // The first stop whose locationX matches wins.
        for (i in 0 until stops.size) {
            if (stopId == stops[i].locationX) {
                return i
            }
        }
        return -1
    }
}
