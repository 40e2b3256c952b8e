/*
 * Push subscription bound to one journey: names and start date come from the stored departure and
 * arrival fields, while timetable period, weekday bitfield and days text read the journey's first
 * operation-days entry.
 */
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
		get() = getOperationDays()?.description

	override val startLocationName : String?
		get() = journeyDepartureLocation?.name

	override val timetableBegin: Timestamp?
		get() = getOperationDays()?.periodBegin

	override val timetableEnd: Timestamp?
		get() = getOperationDays()?.periodEnd

	override val selectableWeekdaysBitfield: String?
		get() = getOperationDays()?.bitfield

	/**
	 * Null when stops, operation days or their list is missing or empty; later entries are
	 * ignored.
	 */
	fun getOperationDays() = journey.allStops?.operationDays?.firstOrNull()?.item

	/**
	 * Throws ClassCastException unless other is a JourneyPushAbo; fields are set here, then the
	 * base class copies its own.
	 */
	override fun copyInto(other : PushAbo) {
		(other as JourneyPushAbo).also {
			it.journeyId = journeyId
			it.journeyDepartureLocation = journeyDepartureLocation
			it.journeyArrivalLocation = journeyArrivalLocation
			it.journeyDepartureTime = journeyDepartureTime
			it.journeyArrivalTime = journeyArrivalTime
		}
		super.copyInto(other)
	}

	override fun createCopy() : PushAbo = JourneyPushAbo(journey).also {
		copyInto(it)
	}
}
