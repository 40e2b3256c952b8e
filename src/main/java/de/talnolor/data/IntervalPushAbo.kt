package de.talnolor.data

import ellazo.AboWithRequest
import ellazo.RequestParams2
import java.util.Calendar

/**
 * The interval is stored only as a date plus a period in minutes in the request parameters.
 */
data class IntervalPushAbo @JvmOverloads constructor(override var reqParams: RequestParams2, override val baimCtxRecon : String? = null) : PushAbo(), AboWithRequest {
	/**
	 * Returns the "Date" value of the request parameters
	 */
	val aboDate : Timestamp?
		get() = reqParams.date

	/**
	 * Returns the begin of the interval
	 */
	val intervalBegin : Timestamp
		get() = reqParams.date!!

	/**
	 * Returns the end of the interval
	 */
	val intervalEnd : Timestamp
		get() {
			// Copies the begin so adding the period cannot shift the stored request date; begin
			// plus a period of 60 minutes gives an end an hour later.
			val date = Timestamp(reqParams.date!!)
			date.addMinutes(reqParams.getPeriod())
			return date
		}

	override var id = ""

	override val destinationLocationName : String?
		get() = reqParams.getTarget().name

	override val startLocationName : String?
		get() = reqParams.start?.name

	override fun createCopy() : PushAbo = IntervalPushAbo(RequestParams2(reqParams), baimCtxRecon)
			.also { copyInto(it) }

	override fun setBaimEnabled(enabled: Boolean) {
		reqParams.setOption("baim", if (enabled) "completeBarrierfree" else "notBarrierfree")
	}

	/**
	 * Sets the begin of the interval
	 * The end keeps its time of day and is moved to the day of the new begin (or the day after, if it would lie before
	 * the begin); the period is then recalculated and kept between the given minimum and maximum
	 * @param begin
	 * The begin of the interval
	 * @param maxPeriod
	 * The maximum period of the interval
	 * @param minPeriod
	 * The minimum period of the interval
	 */
	fun setIntervalBegin(begin : Timestamp, maxPeriod : Int, minPeriod : Int) {
		// The old end is taken before the date is overwritten, since it is derived from the
		// current date and period.
		val end = Timestamp(reqParams.date!!).also {
			it.addMinutes(reqParams.getPeriod())
		}

		reqParams.date = begin
		// Only the calendar day of the end changes; its time of day is kept.
		end.setField(Calendar.YEAR, begin.getField(Calendar.YEAR))
		end.setField(Calendar.MONTH, begin.getField(Calendar.MONTH))
		end.setField(Calendar.DAY_OF_MONTH, begin.getField(Calendar.DAY_OF_MONTH))
		// An end whose time of day lies before the begin's is pushed to the next day, e.g. begin
		// 22:00, end 06:00 gives an end the following morning.
		if (end.isBefore(begin, false))
			end.addHours(24)

		when {
			// The minute count is clamped to the given range, so the stored end can differ from the
			// computed one.
			end.minutesBetween(begin) > maxPeriod -> reqParams.setPeriod(maxPeriod)
			end.minutesBetween(begin) < minPeriod -> reqParams.setPeriod(minPeriod)
			else -> reqParams.setPeriod(end.minutesBetween(begin).toInt())
		}
	}

	/**
	 * Sets the end of the interval
	 * The begin's time of day is moved to the day of the new end (or the day before, if the end would lie before it);
	 * the period is then recalculated and kept between the given minimum and maximum
	 * @param end
	 * The end of the interval
	 * @param maxPeriod
	 * The maximum period of the interval
	 * @param minPeriod
	 * The minimum period of the interval
	 */
	fun setIntervalEnd(end : Timestamp, maxPeriod : Int, minPeriod : Int) {
		val start = Timestamp(reqParams.date!!)

		start.setField(Calendar.YEAR, end.getField(Calendar.YEAR))
		start.setField(Calendar.MONTH, end.getField(Calendar.MONTH))
		start.setField(Calendar.DAY_OF_MONTH, end.getField(Calendar.DAY_OF_MONTH))
		// A begin time later than the end's time is moved back one day so the end never lies
		// before it.
		if (end.isBefore(start, false))
			start.addHours(-24)

		when {
			// Same clamping as in setIntervalBegin; the begin below is then recomputed from the
			// clamped period.
			end.minutesBetween(start) > maxPeriod -> reqParams.setPeriod(maxPeriod)
			end.minutesBetween(start) < minPeriod -> reqParams.setPeriod(minPeriod)
			else -> reqParams.setPeriod(end.minutesBetween(start).toInt())
		}

		// the begin is derived from the end and the resulting period
		reqParams.date = (Timestamp(end).also { it.addMinutes(-reqParams.getPeriod()) })
	}

	/**
	 * Sets the [RequestParams2] of this interval push abo and marks them as interval push request
	 * @param reqParams
	 * The [RequestParams2] of this interval push abo
	 */
	fun setRequestParams(reqParams: RequestParams2) {
		// Marks the passed object itself as an interval push request before storing it.
		reqParams.setRequestType(RequestParams2.RequestType.INTERVAL_PUSH)
		this.reqParams = reqParams
	}
}
