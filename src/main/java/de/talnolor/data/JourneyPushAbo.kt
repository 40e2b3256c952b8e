package de.talnolor.data

data class JourneyPushAbo(var journey : Journey) : PushAbo(), OperationSchedule {
	var journeyId : String? = null
	var journeyArrivalTime : Timestamp? = null
	var journeyDepartureTime : Timestamp? = null
	var journeyArrivalLocation : Location? = null
	var journeyDepartureLocation : Location? = null

	override var id: String = ""

	override val aboStartDate : Timestamp?
		get() = journeyDepartureTime

	override val destinationLocationName : String?
		get() = journeyArrivalLocation?.name

	override val operationDaysText : String?
		get() = getOperationDays()?.text

	override val startLocationName : String?
		get() = journeyDepartureLocation?.name

	override val timetableBegin: Timestamp?
		get() = getOperationDays()?.begin

	override val timetableEnd: Timestamp?
		get() = getOperationDays()?.end

	override val selectableWeekdaysBitfield: String?
		get() = getOperationDays()?.selectableWeekdays

	/**
	 * Only the first entry of the stop sequence's operation days is used; null when the journey
	 * has none.
	 */
	fun getOperationDays() = journey.stopSequence?.operationDays?.firstOrNull()?.item

	/**
	 * Requires the target to be a JourneyPushAbo; another type throws a ClassCastException.
	 */
	override fun copyStateTo(other : PushAbo) {
		(other as JourneyPushAbo).also {
			it.journeyId = journeyId
			it.journeyDepartureLocation = journeyDepartureLocation
			it.journeyArrivalLocation = journeyArrivalLocation
			it.journeyDepartureTime = journeyDepartureTime
			it.journeyArrivalTime = journeyArrivalTime
		}
		super.copyStateTo(other)
	}

	/**
	 * The copy shares the same journey instance; the other fields are transferred by copyStateTo.
	 */
	override fun createCopy() : PushAbo = JourneyPushAbo(journey).also {
		copyStateTo(it)
	}
}
