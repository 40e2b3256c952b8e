/*
 * Looks up a journey again through a journey search, so that it comes from the source this
 * converter matches against. convert returns the journey unchanged when its source already
 * matches, unless forced. Otherwise it searches by product name and, if that does not give exactly
 * one hit, by journey number. buildRequest anchors each search at a reference stop and date.
 * kernel is fixed false, so the repository from create is used and HCI is the expected source.
 */
package ellazo

import android.content.Context
import de.talnolor.data.Journey
import de.talnolor.data.JourneyHandle
import ellazo.JourneyServiceFactory.create
import java.util.concurrent.CancellationException

class JourneyConverter(val context: Context, val journey: Journey) {

    val kernel = false

    suspend fun convert(preferOnline: Boolean = false, force: Boolean = false): Result<Journey> {
        val source = journey
        if (!force && !isSourceMismatch()) return Result.success(source)
        val product = journey.product

        val repMatch = if (kernel) KernelJourneyRepository(context) else create(context)
        var requestText = buildRequest(product.name)
        var list = repMatch.search(requestText)
        // A failed search gives a null size, so it also triggers the retry.
        if (list.getOrNull()?.size != 1) {
            var number = product.journeyNumber
            if (number.isNullOrEmpty()) {
                val name = product.name
                number = if (name != null) {
                    // "ICE 123" yields "123"; an all-digit name like "123" or a name with no
                    // trailing digits yields "", since a non-empty prefix is required.
                    val nameWithoutPrefix = name.takeLastWhile { it.isDigit() }
                    //assume consequent contiguous prefix
                    if (nameWithoutPrefix.isNotEmpty() && nameWithoutPrefix.length < name.length) nameWithoutPrefix else ""
                } else {
                    ""
                }
            }
            requestText = buildRequest(number)
            list = repMatch.search(requestText)
        }

        val result = runCatching {
            // Zero or several hits become null, which turns into ONLINE_MATCH_FAILED.
            val matchingJourney = list.getOrThrow().takeIf { it.size == 1 }?.firstOrNull()

            val overlappingJourney = matchingJourney?.journey
                ?: throw ConnectionException(ConnectionError.ErrorCode.ONLINE_MATCH_FAILED, null)

            if (preferOnline && overlappingJourney.allStops == null) {
                // A load failure becomes the failure of the returned Result.
                val stopSeq2 = JourneyLoader(context).load(overlappingJourney).getOrThrow().allStops

                overlappingJourney.copy(allStops = stopSeq2)
            } else {
                overlappingJourney
            }
        }
        val error = result.exceptionOrNull()
        // runCatching also catches cancellation, so it is rethrown rather than reported as a
        // failed conversion.
        if (error is CancellationException) throw error
        return result
    }


    fun buildRequest(text: String?): JourneyGeoRequest {
        val request = JourneyGeoRequest()
        request.trainName = text

        val handle = journey.handle
        var origin = handle?.referenceStop
        var originDate = handle?.referenceDate
        if (origin == null || originDate == null) {
            val sequence = journey.allStops
            if (sequence != null) {
                origin = sequence.stops[0]
                originDate = sequence.departureDate
            }
        }
        if (origin != null && originDate != null) {
            request.start = origin.location
            var originTime = origin.departureTime
            // A negative departure time means there is none, so the arrival time is used, and
            // ignoreTime is set if that is negative too.
            if (originTime < 0) originTime = origin.arrivalTime

            request.date = originDate.withTime(originTime)
            request.ignoreTime = originTime < 0
            request.ignoreDate = false
        } else {
            request.ignoreTime = true
            request.ignoreDate = true
        }

        return request
    }

    // true when the journey does not come from the source this converter matches against
    fun isSourceMismatch(): Boolean {
        val source = journey.handle?.source
        // A journey without a handle has a null source, so it also counts as a mismatch.
        return kernel && source != JourneyHandle.Source.KERNEL || !kernel && source != JourneyHandle.Source.HCI
    }
}
