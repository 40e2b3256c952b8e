package ellazo

import de.talnolor.data.TalnolorDataTypes.ProblemState
import de.talnolor.data.Journey
import de.talnolor.data.Stop
import de.talnolor.data.Timestamp

class JourneyItem(response: HciResponse, index: Int, isDeparture: Boolean) : ListEntry {
    @JvmField
    val journey: Journey2
    @JvmField
    val journeyState: Journey
    @JvmField
    val result: Stop

    override fun getJourney(): Journey {
        return journeyState
    }

    override fun getStop() = result

    override fun getDate(): Timestamp {
        return TalnolorConverters.toTimestamp(journey.timeSpan)
    }

    init {
        // Only the first response is read; a result that is not an HciStopResult fails the cast
        // here.
        val stopResult = response.responses[0].result as HciStopResult
        journey = stopResult.journeys[index]
        val common = stopResult.common
        val converted = TalnolorConverters.toJourney(journey, common)
        // This throws when the journey has no stop, so everything below runs with a stop present.
        val problem = journey.stop!!
        val withState = when {
            (problem.departureInReal ?: true) && (problem.arrivalOutReal ?: true) && !problem.departureCancelled && !problem.arrivalCancelled -> {
                if (journey.isCancelled) converted.withProblemState(ProblemState.CANCEL) else converted.withProblemState(ProblemState.INTIME)
            }
            else -> converted.withProblemState(ProblemState.CANCEL)
        }
        val direction = journey.directionText
        // For departures the direction text becomes the direction with no origin; for arrivals it
        // becomes the origin with no direction.
        journeyState = withState.copyWith(origin = if (!isDeparture) direction else null)
                .copyWith(direction = if (isDeparture) direction else null)

        val stop: JourneyStop = journey.stop ?: throw IllegalStateException("Undefined journey stop")
        val stopBuilder = StopBuilder(stop, common, journey.getStopFlags())

        fun HciCommon.lookupLineName(lookupList: List<Product2?>?, contextDepartureLine: String?): String? {
            return TalnolorConverters.findProduct(lookupList, contextDepartureLine)?.name
        }

        val stopCommon = stopBuilder.common
        // The line name is null when no product matches the context departure line.
        val lineName = stopCommon.lookupLineName(stopCommon.products, journey.contextDepartureLine)
        TalnolorConverters.applyStop(stopBuilder.stopEntry, journey.showDepartureFlag, stopCommon, false, lineName)
        if (isDeparture) stopBuilder.applyDeparture() else stopBuilder.applyArrival()
        // Both flags are cleared after the departure or arrival data is applied, so the built stop
        // shows neither time.
        stopBuilder.showArrival = false
        stopBuilder.showDeparture = false

        result = stopBuilder.build()
    }
}
