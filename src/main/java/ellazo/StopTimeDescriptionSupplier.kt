package ellazo

/**
 * Spoken form of a stop's arrival or departure time for a StopTimeView's content description: a
 * countdown or the clock time, each with its real time (RealtimeFormatter's descriptions).
 */
class StopTimeDescriptionSupplier(
    private val stopInfo: RealtimeLineLabelBuilder,
    private val departure: Boolean,
    private val countdown: Boolean
) : () -> CharSequence {
    override fun invoke(): CharSequence {
        val formatter = stopInfo.realtimeFormatter ?: throw IllegalStateException("RealtimeFromatter is null")
        val stop = stopInfo.journey
        val time = if (departure) stop.departureTime else stop.arrivalTime
        val realTime = if (departure) stop.rtDepartureTime else stop.rtArrivalTime
        return if (countdown) formatter.getCountdownDescription(time, realTime) else formatter.getTimeDescription(time, realTime)
    }
}
