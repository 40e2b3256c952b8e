/*
 * Builds one list entry for a station board journey from an HCI stop response. The journey at the
 * given index is converted, tagged with a problem state and given a direction. A StopBuilder turns
 * its board stop into the displayed Stop. All work happens in init, so the accessors only return
 * values fixed there.
 */
package ellazo

import de.talnolor.data.TalnolorDataTypes.ProblemState
import de.talnolor.data.Journey
import de.talnolor.data.Stop
import de.talnolor.data.Timestamp

class JourneyItem(response: HciResponse, index: Int, isDeparture: Boolean) : ListEntry {
    @JvmField
    val journey: ellazo.Journey
    @JvmField
    val journeyState: Journey
    @JvmField
    val result: Stop

    override fun getJourney(): Journey {
        return journeyState
    }

    override fun getStop() = result

    override fun getDate(): Timestamp {
        return parseDate(journey.date)
    }

    init {
        // Only the first service result is read, and it must be a stop result or the cast throws.
        val stopResult = response.serviceResults[0].res as HciStopResult
        journey = stopResult.journeys[index]
        val common = stopResult.common!!
        val converted = journey.toJourney(common)
        val problem = journey.stbStop!!
        val withState = when {
            (problem.departureInReal ?: true) && (problem.arrivalOutReal ?: true) && !problem.departureCancelled && !problem.arrivalCancelled -> {
                if (journey.isCancelled) converted.withProblemState(ProblemState.CANCEL) else converted.withProblemState(ProblemState.INTIME)
            }
            else -> converted.withProblemState(ProblemState.CANCEL)
        }
        val direction = journey.description
        // The description becomes the destination of a departure or the origin of an arrival, and
        // the other end is left null.
        journeyState = withState.copy(origin = if (!isDeparture) direction else null,
                destination = if (isDeparture) direction else null)

        val stop: JourneyStop = journey.stbStop ?: throw IllegalStateException("Undefined journey stop")
        val stopBuilder = StopBuilder(stop, common, journey.hasRealtime())

        fun CommonData.lookupLineName(lookupList: List<HciProduct?>?, productIndex: Int?): String? {
            return getOrNull(lookupList, productIndex)?.name
        }

        val stopCommon = stopBuilder.common
        val lineName = stopCommon.lookupLineName(stopCommon.products, journey.productIndex)
        stopBuilder.stopEntry.addMessagesWithOffset(journey.messages, stopCommon, false, lineName)
        if (isDeparture) stopBuilder.applyDeparture() else stopBuilder.applyArrival()
        // Both show flags are cleared after the departure or arrival data is applied and before
        // build.
        stopBuilder.showArrival = false
        stopBuilder.showDeparture = false

        result = stopBuilder.build()
    }
}
